/*
 * Defines an IOException subtype with no added state or behavior.
 */
package app.io;

import java.io.IOException;

public final class IoFailure extends IOException {
}
