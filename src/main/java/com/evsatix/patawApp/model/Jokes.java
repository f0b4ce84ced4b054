/*
 * Holds one joke's ids, like count, name and resource string, and lets it pass between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must agree on field order:
 * three ints (id, likesCount, jokeId) and then two strings (jokeResource, jokeName). That order
 * differs from the order the fields are declared in.
 */
package com.evsatix.patawApp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Jokes implements Parcelable {
    private int id;
    private int likesCount;
    private String jokeResource;
    private String jokeName;
    private int jokeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getJokeResource() {
        return jokeResource;
    }

    public void setJokeResource(String jokeResource) {
        this.jokeResource = jokeResource;
    }

    public String getJokeName() {
        return jokeName;
    }

    public void setJokeName(String jokeName) {
        this.jokeName = jokeName;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public Jokes() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering only one side shifts every later
     * value; for example, jokeId would be read back as likesCount.
     */
    protected Jokes(Parcel in) {
        id = in.readInt();
        likesCount = in.readInt();
        jokeId = in.readInt();
        jokeResource = in.readString();
        jokeName = in.readString();
    }

    /**
     * Android uses this to rebuild Jokes objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Jokes> CREATOR = new Creator<Jokes>() {
        @Override
        public Jokes createFromParcel(Parcel in) {
            return new Jokes(in);
        }

        @Override
        public Jokes[] newArray(int size) {
            return new Jokes[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(likesCount);
        parcel.writeInt(jokeId);
        parcel.writeString(jokeResource);
        parcel.writeString(jokeName);
    }
}
