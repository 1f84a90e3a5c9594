/*
 * Serializable knowledge point with an ability code and name and a knowledge code and name,
 * alongside six boolean flags. Each flag changes only through its own setter. Setting a value
 * leaves its flag untouched, so callers must keep the two in step.
 */
package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;

public class KnowledgeBean implements Serializable {

    private String abilityCode;
    private String abilityName;
    /**
     * Read by answer records when collecting knowledge codes; a null code is skipped there rather
     * than recorded.
     */
    private String knowledgeCode;
    private String knowledgeName;
    /**
     * The flags stay false until their own setters are called, whatever the values hold.
     */
    private boolean setAbilityCode ;
    private boolean setAbilityName ;
    private boolean setKnowledgeCode ;
    private boolean setKnowledgeName ;
    /**
     * These two flags stand alone: no phase or subject value is stored in this class.
     */
    private boolean setPhase ;
    private boolean setSubject ;

    public String getAbilityCode() {
        return abilityCode;
    }

    public void setAbilityCode(String abilityCode) {
        this.abilityCode = abilityCode;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public String getKnowledgeCode() {
        return knowledgeCode;
    }

    public void setKnowledgeCode(String knowledgeCode) {
        this.knowledgeCode = knowledgeCode;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public boolean isSetAbilityCode() {
        return setAbilityCode;
    }

    public void setSetAbilityCode(boolean setAbilityCode) {
        this.setAbilityCode = setAbilityCode;
    }

    public boolean isSetAbilityName() {
        return setAbilityName;
    }

    public void setSetAbilityName(boolean setAbilityName) {
        this.setAbilityName = setAbilityName;
    }

    public boolean isSetKnowledgeCode() {
        return setKnowledgeCode;
    }

    public void setSetKnowledgeCode(boolean setKnowledgeCode) {
        this.setKnowledgeCode = setKnowledgeCode;
    }

    public boolean isSetKnowledgeName() {
        return setKnowledgeName;
    }

    public void setSetKnowledgeName(boolean setKnowledgeName) {
        this.setKnowledgeName = setKnowledgeName;
    }

    public boolean isSetPhase() {
        return setPhase;
    }

    public void setSetPhase(boolean setPhase) {
        this.setPhase = setPhase;
    }

    public boolean isSetSubject() {
        return setSubject;
    }

    public void setSetSubject(boolean setSubject) {
        this.setSubject = setSubject;
    }
}
