package app.camera.scan;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import runtime.ConstructorMarker;
import runtime.KotlinIntrinsics;

public final class MediaSwipeCallback extends ItemTouchHelper.Callback {
            @NotNull
            public static final MediaSwipeCallback.Companion COMPANION = new MediaSwipeCallback.Companion((ConstructorMarker) null);
            public static boolean dragEnabled = true;
            @NotNull
            private final ItemTouchListener listener;

            public MediaSwipeCallback(@NotNull ItemTouchListener mAdapter) {
                KotlinIntrinsics.checkNotNullParameter(mAdapter, "mAdapter");
                super();
                this.listener = mAdapter;
            }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != 0 && viewHolder instanceof ShowHomeCamerasAdapter.CameraViewHolder) {
                ItemTouchListener currentListener = this.listener;
                ShowHomeCamerasAdapter.CameraViewHolder cameraHolder = (ShowHomeCamerasAdapter.CameraViewHolder) viewHolder;
                currentListener.onItemSelected(cameraHolder);
            }

            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSwiped(@Nullable RecyclerView.ViewHolder viewHolder, int direction) {
            KotlinIntrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        }

        @Override
        public void clearView(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
            KotlinIntrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            KotlinIntrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof ShowHomeCamerasAdapter.CameraViewHolder) {
                ItemTouchListener currentListener = this.listener;
                ShowHomeCamerasAdapter.CameraViewHolder cameraHolder = (ShowHomeCamerasAdapter.CameraViewHolder) viewHolder;
                currentListener.onItemClear(cameraHolder);
            }

        }

        @Override
        public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
            KotlinIntrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            KotlinIntrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // drag in both vertical directions while enabled, never swipe
            return ItemTouchHelper.Callback.t(dragEnabled ? 3 : 0, 0);
        }

        @Override
        public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
            KotlinIntrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            KotlinIntrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            KotlinIntrinsics.checkNotNullParameter(target, "target");
            this.listener.onItemMove(viewHolder.k(), target.k());
            return true;
        }

        public interface ItemTouchListener {
                void onItemMove(int fromPosition, int toPosition);

                void onItemSelected(@NotNull ShowHomeCamerasAdapter.CameraViewHolder holder);

                void onItemClear(@NotNull ShowHomeCamerasAdapter.CameraViewHolder holder);
            }

            public static final class Companion {
                private Companion() {
                }

                public Companion(ConstructorMarker marker) {
                    this();
                }
            }
        }
