/*
 * Robolectric tests of MasterActivity opened on the 320x320 solid photo. They pick stickers and
 * frames through their picker screens, drag and pinch them on the photoSorter view, and read
 * pixels of the image saved when filter_btn or next_btn starts the next screen. pick drives each
 * picker by hand and hands its result back, so master.mImages can be checked after every pick.
 */
package com.welbezo.eid.photo.effects;

import static com.welbezo.eid.photo.effects.Photos.PHOTO;
import static com.welbezo.eid.photo.effects.Photos.assertColor;
import static com.welbezo.eid.photo.effects.Photos.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditingScreenTest {

    /** Opens the picker that button starts, taps position in it (or backs out), and hands its result back. */
    private static void pick(MasterActivity master, int button, Class<? extends Activity> picker,
            String extra, int count, int position) {
        // The master must start the expected picker and pass 1 in the given extra.
        Intent started = Photos.click(master, button);
        assertEquals(picker.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(extra, 0));
        // The picker is built from the exact intent the master started, because Robolectric does
        // not launch it by itself.
        Activity activity = Robolectric.buildActivity(picker, started).setup().get();
        GridView grid = (GridView) activity.findViewById(
                picker == FrameActivity.class ? R.id.frame_view : R.id.grid_view);
        assertEquals(count, grid.getAdapter().getCount());
        // A negative position means backing out instead of tapping an item.
        if (position < 0) {
            activity.onBackPressed();
        } else {
            grid.performItemClick(null, position, 0);
        }
        assertTrue(activity.isFinishing());
        // The picker's result code and result intent, whatever they are, are delivered to the
        // master as the answer to the started intent.
        shadowOf(master).receiveResult(started, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        // Runs queued main-looper work, so the master has handled the result before the test
        // checks it.
        Photos.idle();
    }

    /** The colour of a sticker's middle, or of a frame's border. */
    private static int colour(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), drawable);
        // obj_44 is used as a frame, whose middle is transparent, so it is sampled 5 pixels from
        // the top. Stickers are sampled at their centre.
        return bitmap.getPixel(bitmap.getWidth() / 2, drawable == R.drawable.obj_44 ? 5 : bitmap.getHeight() / 2);
    }

    @Test
    public void stickersArePickedAndStayWhereTheyWereLeft() throws Exception {
        MasterActivity master = Photos.editing();
        View sorter = master.findViewById(R.id.photoSorter);

        // Position 3 is later checked against obj_4's colour.
        pick(master, R.id.qoute_btn, GridLayoutActivity.class, "SelectObjectCode", 41, 3);
        assertEquals(1, master.mImages.size());
        // A new sticker starts at the middle of the 320x320 view.
        assertTrue(master.mImages.get(0).containsPoint(160, 160));
        // Dragging by (-100, -100) moves the first sticker's centre from (160, 160) to (60, 60).
        touch(sorter, MotionEvent.ACTION_DOWN, 160, 160);
        touch(sorter, MotionEvent.ACTION_MOVE, 60, 60);
        touch(sorter, MotionEvent.ACTION_UP, 60, 60);

        // The second sticker starts at the centre; the first keeps the place it was dragged to.
        pick(master, R.id.qoute_btn, GridLayoutActivity.class, "SelectObjectCode", 41, 0);
        assertEquals(2, master.mImages.size());
        assertTrue(master.mImages.get(0).containsPoint(60, 60));
        assertTrue(master.mImages.get(1).containsPoint(160, 160));

        // The image saved for the filter screen shows both stickers where they were left, and the
        // plain photo elsewhere.
        Intent filter = Photos.click(master, R.id.filter_btn);
        Bitmap saved = Photos.decode(filter.getStringExtra("ImageUri"));
        assertColor(colour(R.drawable.obj_4), saved.getPixel(60, 60));
        assertColor(colour(R.drawable.obj_1), saved.getPixel(160, 160));
        assertColor(PHOTO, saved.getPixel(260, 260));
    }

    @Test
    public void leavingThePickerWithBackAddsNothing() throws Exception {
        MasterActivity master = Photos.editing();
        pick(master, R.id.qoute_btn, GridLayoutActivity.class, "SelectObjectCode", 41, -1);
        assertEquals(0, master.mImages.size());
    }

    @Test
    public void aPickedFrameIsLaidOverThePhoto() throws Exception {
        MasterActivity master = Photos.editing();
        // The frame picker offers 15 items, and position 2 is checked against obj_44.
        pick(master, R.id.frame_btn, FrameActivity.class, "SelectObject", 15, 2);
        assertEquals(1, master.mImages.size());

        Bitmap saved = Photos.decode(Photos.click(master, R.id.next_btn).getStringExtra("ImageUri"));
        assertColor(colour(R.drawable.obj_44), saved.getPixel(160, 5));
        // The photo shows through the frame's transparent middle.
        assertColor(PHOTO, saved.getPixel(160, 160));
    }

    @Test
    public void aDragAndAPinchMoveScaleAndTurnTheSticker() throws Exception {
        MasterActivity master = Photos.editing();
        View sorter = master.findViewById(R.id.photoSorter);
        pick(master, R.id.qoute_btn, GridLayoutActivity.class, "SelectObjectCode", 41, 0);

        // obj_1 is a 96-pixel square: dragged to (140, 160), then doubled and turned by 45 degrees.
        touch(sorter, MotionEvent.ACTION_DOWN, 160, 160);
        touch(sorter, MotionEvent.ACTION_MOVE, 140, 160);
        touch(sorter, MotionEvent.ACTION_UP, 140, 160);
        // The finger lands at x 120, inside the 96-pixel square now spanning 92 to 188, so it
        // grabs the sticker.
        touch(sorter, MotionEvent.ACTION_DOWN, 120, 160);
        // The held sticker is not picked again. This event only records midpoint (140, 160),
        // distance 40 and angle 0.
        touch(sorter, MotionEvent.ACTION_POINTER_DOWN, 120, 160, 160, 160);
        // The midpoint stays at (140, 160), while the distance grows to hypot(56, 56) ≈ 79 and the
        // direction turns to 45 degrees. That gives scale ≈ 1.98 and a 45-degree turn.
        touch(sorter, MotionEvent.ACTION_MOVE, 112, 132, 168, 188);
        // Pointer 0 is lifted, so only the remaining finger is recorded as the last point, and the
        // sticker does not jump.
        touch(sorter, MotionEvent.ACTION_POINTER_UP, 112, 132, 168, 188);
        touch(sorter, MotionEvent.ACTION_UP, 112, 132);

        Bitmap saved = Photos.decode(Photos.click(master, R.id.filter_btn).getStringExtra("ImageUri"));
        int sticker = colour(R.drawable.obj_1);
        assertColor(sticker, saved.getPixel(140, 160));
        // The turned square's corner lies about 190·√2/2 ≈ 134 pixels right of the centre, so
        // (260, 160) is still on the sticker. (230, 250) falls outside its sides.
        assertColor(sticker, saved.getPixel(260, 160));
        assertColor(PHOTO, saved.getPixel(230, 250));
        assertColor(PHOTO, saved.getPixel(40, 40));
    }

    @Test
    public void aDragTakesTheTopmostEntityUnderTheFinger() throws Exception {
        MasterActivity master = Photos.editing();
        View sorter = master.findViewById(R.id.photoSorter);
        pick(master, R.id.qoute_btn, GridLayoutActivity.class, "SelectObjectCode", 41, 0);
        pick(master, R.id.qoute_btn, GridLayoutActivity.class, "SelectObjectCode", 41, 1);
        // A frame on top is transparent in the middle, so it does not hide the stickers there.
        pick(master, R.id.frame_btn, FrameActivity.class, "SelectObject", 15, 0);

        // The frame is topmost but transparent here, so the drag takes the last sticker added.
        touch(sorter, MotionEvent.ACTION_DOWN, 160, 160);
        touch(sorter, MotionEvent.ACTION_MOVE, 100, 100);
        touch(sorter, MotionEvent.ACTION_UP, 100, 100);
        assertTrue(master.mImages.get(0).containsPoint(160, 160));
        assertTrue(master.mImages.get(1).containsPoint(100, 100));
        // The first sticker and the frame stay where they were.
        assertTrue(master.mImages.get(2).containsPoint(160, 5));
    }

    @Test
    public void thePhotoStaysDrawableWhileBackClosesTheScreen() throws Exception {
        MasterActivity master = Photos.editing();
        master.onBackPressed();
        assertTrue(master.isFinishing());
        // A frame of the exit transition draws the screen once more.
        View screen = master.getWindow().getDecorView();
        // There is no assertion: the test passes as long as this draw does not throw.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
