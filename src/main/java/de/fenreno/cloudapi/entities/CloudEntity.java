/*
 * Abstract base for cloud records mapped by Gson, holding the name, id, deletion flag, extra
 * string and a raw long modification stamp shared by the schedule entities.
 */
package de.fenreno.cloudapi.entities;

import com.google.gson.annotations.SerializedName;

import de.fenreno.cloudapi.model.CloudItem;

import java.util.UUID;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public abstract class CloudEntity implements CloudItem {

    @SerializedName("name")
    private String name;

    /**
     * Not set by the constructor; it stays null unless Gson fills it during deserialization, and
     * getUuid depends on it.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("_lastModified")
    private long lastModified;

    /**
     * Likewise filled only by deserialization; entities built in code start as not deleted.
     */
    @SerializedName("_deleted")
    private boolean deleted;

    @SerializedName("extra")
    private String extra;

    public CloudEntity(String name, Long lastModified, String extra) {
        this.name = name;
        // Unboxing the Long argument throws NullPointerException when null is passed.
        this.lastModified = lastModified;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * The {@link LocalDateTime} this entity was last modified at.
     *
     * @return Local time of last modification.
     */
    @Override
    public LocalDateTime getLastModified() {
        return LocalDateTime.a(Instant.b(lastModified), ZoneId.p());
    }

    public long getLastModifiedTimestamp() {
        return lastModified;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUuid() {
        // Yields null when there is no id; an id not in UUID form makes UUID.fromString throw
        // IllegalArgumentException.
        return (id != null) ? UUID.fromString(id) : null;
    }

    /**
     * Checks whether this entity is deleted.
     *
     * @return true if this entity was deleted.
     */
    @Override
    public boolean isDeleted() {
        return deleted;
    }
}
