/*
 * Holds one start entry and lets it travel through an Android Parcel. writeToParcel and the Parcel
 * constructor write and read the fields in the same order: id, name, url, pages, size, order,
 * count. That order differs from the declaration order, so changing one method without the other
 * shifts every later value. StartModelCreator calls the Parcel constructor, while the no-argument
 * constructor and the setters serve code that builds models directly.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class StartModel implements Parcelable {

    int id;
    String name;
    String url;
    int count;
    int pages;
    int size;
    int order;


    // ---------------------------------------------------------------------------------------------
    // Constructors.

    // Used by the CREATOR.
    protected StartModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        url = in.readString();
        pages = in.readInt();
        size = in.readInt();
        order = in.readInt();
        count = in.readInt();
    }

    // ---------------------------------------------------------------------------------------------

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }

    public String getUrl() {
        return url;
    }

    // ---------------------------------------------------------------------------------------------
    // Implement Parcelable interface.

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeInt(pages);
        dest.writeInt(size);
        dest.writeInt(order);
        dest.writeInt(count);
    }

    // ---------------------------------------------------------------------------------------------

    public static final Creator<StartModel> CREATOR = new StartModelCreator();

    /**
     * Leaves every int at 0 and both strings null until the setters run.
     */
    public StartModel() {
        super();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    // ---------------------------------------------------------------------------------------------

    public void setName(String name) {
        this.name = name;
    }

    // ---------------------------------------------------------------------------------------------

    public void setCount(int count) {
        this.count = count;
    }
}
