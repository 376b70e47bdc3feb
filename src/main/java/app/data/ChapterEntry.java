/*
 * Carries one chapter record between Android components by flattening it into a Parcel and
 * rebuilding it through CREATOR, which calls the Parcel constructor.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

// Holds a chapter's ID, title, text content and footnote.
public class ChapterEntry implements Parcelable {
    public int chapterId;

    public String title;

    public String text;

    public String footnote;

    /**
     * This form leaves text and footnote null until they are assigned.
     */
    public ChapterEntry(int id, String title) {
        chapterId = id;
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(chapterId);
        parcel.writeString(title);
        parcel.writeString(text);
        parcel.writeString(footnote);
    }

    public ChapterEntry() {
    }

    /**
     * Reads the four values in exactly the order writeToParcel writes them: an int, then three
     * strings. Changing the order or the set of fields on one side alone shifts every later read.
     */
    public ChapterEntry(Parcel parcel) {
        chapterId = parcel.readInt();
        title = parcel.readString();
        text = parcel.readString();
        footnote = parcel.readString();
    }

    public static final Parcelable.Creator<ChapterEntry> CREATOR = new Parcelable.Creator<ChapterEntry>() {
        @Override
        public ChapterEntry createFromParcel(Parcel parcel) {
            return new ChapterEntry(parcel);
        }

        @Override
        public ChapterEntry[] newArray(int i) {
            return new ChapterEntry[i];
        }
    };

}
