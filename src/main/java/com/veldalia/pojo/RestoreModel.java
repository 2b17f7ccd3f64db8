package com.veldalia.pojo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RestoreModel {
    @NotNull
    private final String fileId;
    @NotNull
    private final String fileName;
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

    public RestoreModel(@NotNull String str, @NotNull String str2, @NotNull String str3) {
        Intrinsics.checkNotNullParameter(str, "fileId");
        Intrinsics.checkNotNullParameter(str2, "fileName");
        Intrinsics.checkNotNullParameter(str3, "modifiedDate");
        this.fileId = str;
        this.fileName = str2;
        this.modifiedDate = str3;
    }
}
