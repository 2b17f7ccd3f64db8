package app.install;

import exceptions.BaseException;

import errorcodes.InstallErrorCodes;

public class InstallException extends BaseException {

    /**
     * 錯誤碼，參照: {@link InstallErrorCodes}
     */
    private final int errorCode;

    public InstallException(int errorCode) {
        super(String.format("Install Error(%d): %s", errorCode, InstallErrorCodes.describe(errorCode)));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }

        this.errorCode = errorCode;
    }
}
