package com.iflytek.xxjhttp.chinesestroke;

/**
 * Body of the character-detail request: the one character to look up.
 */
public class CharacterDetailRequest {

    private String character;

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
