/*
 * Parcelable subject with a code and name plus three publisher lists. It maps a subject code to a
 * publisher list, finds a publisher by code in that list, then finds a book by id inside a
 * publisher. Lists are chosen by the literal codes "04" and "05", and any other code finds
 * nothing. Only the three lists, code and name go into the Parcel, so primaryVersion and
 * secondaryVersion set here are not carried across a round trip.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.xxjhttp.knowledgecard.AreaPubVersionBean;

import java.util.List;

public class KnowledgeSubject implements Parcelable {

    public static final Creator<KnowledgeSubject> CREATOR = new KnowledgeSubjectCreator();

    private List<Publisher> publishers;
    private List<Publisher> publishers04;
    private List<Publisher> publishers05;
    private String code;
    private String name;
    private AreaPubVersionBean primaryVersion;
    private AreaPubVersionBean secondaryVersion;

    /**
     * The only public constructor. Every publisher list stays null until it is set, so lookups
     * made before then return null.
     */
    public KnowledgeSubject(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Reads the three lists through Publisher.CREATOR before code and name, the same order
     * writeToParcel uses; a list written as null reads back as null.
     */
    protected KnowledgeSubject(Parcel in) {
        publishers = in.createTypedArrayList(Publisher.CREATOR);
        publishers04 = in.createTypedArrayList(Publisher.CREATOR);
        publishers05 = in.createTypedArrayList(Publisher.CREATOR);
        code = in.readString();
        name = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Publisher> getPublishers() {
        return publishers;
    }

    public List<Publisher> getPublishers04() {
        return publishers04;
    }

    public void setPublishers04(List<Publisher> publishers04) {
        this.publishers04 = publishers04;
    }

    public List<Publisher> getPublishers05() {
        return publishers05;
    }

    public void setPublishers05(List<Publisher> publishers05) {
        this.publishers05 = publishers05;
    }

    public void setPrimaryVersion(AreaPubVersionBean primaryVersion) {
        this.primaryVersion = primaryVersion;
    }

    public void setSecondaryVersion(AreaPubVersionBean secondaryVersion) {
        this.secondaryVersion = secondaryVersion;
    }

    /**
     * "04" returns publishers04 and "05" returns publishers05, even when that list is empty or
     * null. A null code or any other code returns null. For example, "03" gives null.
     */
    public List<Publisher> getPublishersByCode(String subjectCode) {
        if(subjectCode != null) {
            if(TextUtils.equals("04", subjectCode))
                return publishers04;
            else if(TextUtils.equals("05", subjectCode))
                return publishers05;
        }
        return null;
    }

    /**
     * Searches the list chosen by subjectCode for the first publisher whose code equals
     * publisherCode exactly (callers pass the saved "-publisher_code"). Null arguments, an unknown
     * code, an empty list or no match all give null.
     */
    public Publisher findPublisher(String subjectCode, String publisherCode) {
        // Null arguments, an unknown subject code, a missing or empty list, and no match all
        // return null.
        if(subjectCode != null && publisherCode != null) {
            List<Publisher> temp = null;
            if(TextUtils.equals("04", subjectCode))
                temp = publishers04;
            else if(TextUtils.equals("05", subjectCode))
                temp = publishers05;
            if(temp != null && !temp.isEmpty()) {
                for(int i=0;i<temp.size();i++) {
                    Publisher p = temp.get(i);
                    // Publishers whose code is null are skipped, so a null code never matches.
                    if(p.getCode() != null && TextUtils.equals(p.getCode(), publisherCode))
                        return p;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of p's books for the first id equal to bookId, reached after findPublisher.
     * p.getBooks() must be non-null, because size() is called on it without a check; a null p or
     * bookId returns null before the loop runs.
     */
    public Book findBook(Publisher p, String bookId) {
        if(p != null && bookId != null) {
            for(int i=0;i<p.getBooks().size();i++) {
                Book b = p.getBooks().get(i);
                if(b.getId() != null && TextUtils.equals(b.getId(), bookId))
                    return b;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: the three typed lists first, then code,
        // then name.
        dest.writeTypedList(publishers);
        dest.writeTypedList(publishers04);
        dest.writeTypedList(publishers05);
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
