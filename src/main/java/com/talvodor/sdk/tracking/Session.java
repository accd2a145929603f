package com.talvodor.sdk.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvodor.sdk.db.Identifiable;
import com.talvodor.sdk.util.HashUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Session is used to work with sessions in the application.
 *
 */

public class Session implements Parcelable, Identifiable {

    /**
     * 0 means no stored id.
     */
    private long id;

    private String sessionId;

    /**
     * Stays 0 until setConfigId is called; the setter never stores less than 1.
     */
    private int configId;

    /**
     * Starts empty so toString and writeToParcel work on a new session.
     */
    private List<ExtraData> extraData = new ArrayList<>();

    public static Creator<Session> creator = new SessionCreator();
    public static final Creator<Session> CREATOR = creator;

    /**
     * Default constructor creates a session object
     */
    public Session() {
    }

    /**
     * Constructor creates an object of Session with particular id.
     *
     * @param id ID of a session object
     */
    public Session(long id) {
        this.id = id;
    }

    /**
     * Gets ID of a session object.
     *
     * @return ID of a session object
     */
    @Override
    public long getId() {
        return this.id;
    }

    /**
     * Sets ID of a session object.
     *
     * @param id An ID of a session object
     */
    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Gets session ID parameter.
     *
     * @return Session ID parameter
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets specified session ID parameter.

     * @param sessionId Session ID parameter
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Gets configuration ID parameter.
     *
     * @return Configuration ID parameter
     */
    public int getConfigId() {
        return configId;
    }

    /**
     * Sets configuration ID parameter for the current session.
     *
     * @param configId Configuration ID parameter
     */
    public void setConfigId(int configId) {
        // Values below 1 become 1: 0 or -5 store 1, while 7 stays 7.
        this.configId = configId < 1 ? 1 : configId;
    }

    /**
     * Gets extra data for current session.
     *
     * @return Extra data parameter for current session
     */
    public List<ExtraData> getExtraData() {
        return extraData;
    }

    /**
     * Sets extra data parameter for the current session.
     *
     * @param extraData Extra data parameter
     */
    public void setExtraData(List<ExtraData> extraData) {
        this.extraData = extraData;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Session session = (Session) o;
        // Ids match only when non-zero.
        boolean idCheck = id != 0 && id == session.id;
        // Otherwise sessionId must be equal or both null, and configId equal; two new sessions
        // with no sessionId and configId 0 are equal. Extra data is ignored.
        boolean otherCheck = (sessionId == null && session.sessionId == null
                || sessionId != null && sessionId.equals(session.sessionId)) && configId == session.configId;
        return idCheck || otherCheck;
    }

    @Override
    public int hashCode() {
        // equals matches by a non-zero id or by sessionId and configId, and either match can join
        // sessions that differ in the other, so no field feeds the hash: equal sessions hash alike.
        long hash = 0;
        return HashUtil.combine(23, hash);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Session: ");
        builder.append("session ID->").append(sessionId).append("; ");
        builder.append("configuration ID->").append(configId).append("; ");
        for(ExtraData extra: extraData) {
            builder.append("\n    ").append(extra.toString());
        }

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order id, sessionId, configId, extra data is the parcel format.
        out.writeLong(this.id);
        out.writeString(this.sessionId);
        out.writeInt(this.configId);
        // writeTypedList writes the size and then each ExtraData through its own writeToParcel.
        out.writeTypedList(extraData);
    }
}
