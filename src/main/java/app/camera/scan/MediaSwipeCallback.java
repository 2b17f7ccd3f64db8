/*
 * Lets camera rows be reordered by vertical drag only: swiping and long-press drag start are both
 * turned off. Moves, pick-ups and drops of camera holders are forwarded to an ItemTouchListener. A
 * static flag turns dragging on or off for every instance at once, and it is checked each time
 * ItemTouchHelper asks for movement flags.
 */
package app.camera.scan;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaSwipeCallback extends ItemTouchHelper.Callback {
            @NotNull
            public static final MediaSwipeCallback.Companion COMPANION = new MediaSwipeCallback.Companion((DefaultConstructorMarker) null);
            /**
             * Static, so changing it affects every instance. It takes effect the next time
             * getMovementFlags is called.
             */
            public static boolean dragEnabled = true;
            @NotNull
            private final ItemTouchListener listener;

            public MediaSwipeCallback(@NotNull ItemTouchListener listener) {
                super();
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
            }

        @Override
        public boolean isLongPressDragEnabled() {
            // With long press off, a drag begins only when the caller starts it on
            // ItemTouchHelper.
            return false;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only non-idle states on camera holders reach the listener; other holders still reach
            // the superclass.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ShowHomeCamerasAdapter.CameraViewHolder) {
                ItemTouchListener currentListener = this.listener;
                ShowHomeCamerasAdapter.CameraViewHolder cameraHolder = (ShowHomeCamerasAdapter.CameraViewHolder) viewHolder;
                currentListener.onItemSelected(cameraHolder);
            }

            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // Swiping is off, so onSwiped has nothing to handle beyond its null check.
            return false;
        }

        @Override
        public void onSwiped(@Nullable RecyclerView.ViewHolder viewHolder, int direction) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        }

        @Override
        public void clearView(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            super.clearView(recyclerView, viewHolder);
            // Runs after the drag or selection ends, so the listener can undo the pick-up state of
            // that camera row.
            if (viewHolder instanceof ShowHomeCamerasAdapter.CameraViewHolder) {
                ItemTouchListener currentListener = this.listener;
                ShowHomeCamerasAdapter.CameraViewHolder cameraHolder = (ShowHomeCamerasAdapter.CameraViewHolder) viewHolder;
                currentListener.onItemClear(cameraHolder);
            }

        }

        @Override
        public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // drag in both vertical directions while enabled, never swipe
            return ItemTouchHelper.Callback.makeMovementFlags(dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
        }

        @Override
        public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(target, "target");
            // ItemTouchHelper calls this once per row passed, so dragging from 0 to 2 reports 0 to
            // 1, then 1 to 2. Either position can be NO_POSITION (-1) while the layout is
            // updating. Returning true makes ItemTouchHelper treat every reported step as done.
            this.listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        public interface ItemTouchListener {
                void onItemMove(int fromPosition, int toPosition);

                void onItemSelected(@NotNull ShowHomeCamerasAdapter.CameraViewHolder holder);

                void onItemClear(@NotNull ShowHomeCamerasAdapter.CameraViewHolder holder);
            }

            /**
             * Holds no members; it only provides the static COMPANION instance.
             */
            public static final class Companion {
                private Companion() {
                }

                public Companion(DefaultConstructorMarker marker) {
                    this();
                }
            }
        }
