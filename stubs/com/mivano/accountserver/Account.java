// Part of the drive server's stand-in (see AccountServer): a signed-in user's account: its drives
// (the default drive from the sign-in; backup and resource once migrated; any other an area makes)
// and each area's own records, kept in memory.
package com.mivano.accountserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class Account {
    final AccountServer server;
    public final String userId;
    public final String defaultDriveId;
    public final long createdAt = System.currentTimeMillis();
    public String backupDriveId;
    public String resourceDriveId;
    private final Map<String, Drive> drives = new LinkedHashMap<>();
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();

    Account(AccountServer server, String userId, String defaultDriveId) {
        this.server = server;
        this.userId = userId;
        this.defaultDriveId = defaultDriveId;
        drives.put(defaultDriveId, new Drive(server, defaultDriveId, "default"));
    }

    /** Makes the backup and resource drives, once. */
    synchronized void migrate() {
        if (backupDriveId == null) {
            backupDriveId = newDrive("backup").id;
            resourceDriveId = newDrive("resource").id;
        }
    }

    /** A new drive of this user's, of the given kind (an area's own drive: safe box, album, note). */
    public synchronized Drive newDrive(String kind) {
        Drive drive = new Drive(server, String.valueOf(server.lastDriveId.incrementAndGet()), kind);
        drives.put(drive.id, drive);
        return drive;
    }

    /** The user's drive of that id: 404 NotFound.Drive when the user has none. */
    public synchronized Drive drive(String driveId) {
        Drive drive = drives.get(driveId);
        if (drive == null) {
            throw ApiError.notFound("Drive", driveId);
        }
        return drive;
    }

    /** The user's drive of that kind, or null. */
    public synchronized Drive driveOfKind(String kind) {
        for (Drive drive : drives.values()) {
            if (drive.kind.equals(kind)) {
                return drive;
            }
        }
        return null;
    }

    public synchronized Iterable<Drive> drives() {
        return new java.util.ArrayList<>(drives.values());
    }

    /** An area's records for this user, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type, Supplier<T> make) {
        return (T) areas.computeIfAbsent(type, t -> make.get());
    }

    /** "archive" while the account is archived (AccountCheckCalls), else null. */
    public String archiveStatus;
    /** Whether the server asks this user for identity verification before sharing (no, unless set). */
    public boolean identityCheckRequired;
    /** Whether the user has just signed up (the app then shows the notice rather than the home guide). */
    public boolean isNew = true;
    /** The account's standing: above 0 when the account is frozen. */
    public int accountStatus;

    /** The bytes that the user's files take in all their drives: what the quota counts. */
    public synchronized long usedBytes() {
        long used = 0;
        for (Drive drive : drives.values()) {
            used += drive.usedBytes();
        }
        return used;
    }
}
