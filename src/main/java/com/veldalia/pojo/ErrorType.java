/*
 * Four error kinds; renaming or reordering them changes their name() and ordinal() values.
 */
package com.veldalia.pojo;

public enum ErrorType {
    HTTP_AUTHENTICATION_FAILED,
    CAMERA_NOT_FOUND,
    UNKNOWN_ERROR,
    BAD_REQUEST
}
