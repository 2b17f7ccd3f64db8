/*
 * Maps three HTTP status names to their numeric codes, read through getCode.
 */
package app.main;

public enum HttpStatus {
   OK(200),
   BAD_REQUEST(400),
   UNAUTHORISED(401);

   private final int code;

   private HttpStatus(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }
}
