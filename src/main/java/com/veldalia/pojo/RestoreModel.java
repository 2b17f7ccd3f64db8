/*
 * Immutable record of a file id, a file name and a modified date, all non-null strings. The
 * constructor rejects null arguments and there are no setters.
 */
package com.veldalia.pojo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RestoreModel {
    @NotNull
    private final String fileId;
    @NotNull
    private final String fileName;
    /**
     * Stored exactly as given; no date format is parsed or enforced.
     */
    @NotNull
    private final String modifiedDate;


    @NotNull
    public final String getFileId() {
        return this.fileId;
    }

    @NotNull
    public final String getFileName() {
        return this.fileName;
    }

    @NotNull
    public final String getModifiedDate() {
        return this.modifiedDate;
    }

    /**
     * Each checkNotNullParameter call throws at once and names the bad parameter, so an instance
     * is never built with a null field.
     */
    public RestoreModel(@NotNull String fileId, @NotNull String fileName, @NotNull String modifiedDate) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(modifiedDate, "modifiedDate");
        this.fileId = fileId;
        this.fileName = fileName;
        this.modifiedDate = modifiedDate;
    }
}
