/*
 * Holds a mute reason's text and id exactly as given. The constructor takes the text first and the
 * id second, the reverse of the field order.
 */
package app.ads;

public final class MuteThisAdReasonImpl extends MuteThisAdReason {
    private final String reasonId;
    private final String reasonText;


    public MuteThisAdReasonImpl(String text, String id) {
        this.reasonText = text;
        this.reasonId = id;
    }

    @Override // app.ads.MuteThisAdReason
    public final String getDescription() {
        return this.reasonText;
    }

    @Override // app.ads.MuteThisAdReason
    public final String getId() {
        return this.reasonId;
    }
}
