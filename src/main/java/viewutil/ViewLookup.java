package viewutil;

/** ViewBindings under the name the bindings use. */
public final class ViewLookup extends androidx.viewbinding.ViewBindings {
}
