/*
 * Tracks the display's vsync period and samples vsync timestamps on a dedicated thread. The
 * constructor resolves the window manager and, on API 17 and above, a display listener that
 * recomputes the interval and an 80% threshold from the default display's refresh rate. A single
 * shared ChoreographerOwner runs a HandlerThread and gets a Choreographer on it. While its
 * observer count is above zero, it records a frame time about every 500 ms into a volatile field.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

/**
 * 获取真实的绘制渲染周期
 */
public final class VsyncTimer {
    public final WindowManager windowManager;

    /**
     * 用于反馈屏幕刷新帧率最新变化
     */
    @TargetApi(17)
    public final class DisplayModeListener implements DisplayManager.DisplayListener {

        public final DisplayManager displayManager;

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        public DisplayModeListener(DisplayManager displayManager) {
            this.displayManager = displayManager;
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // Only id 0, Android's default display, triggers a recompute, matching the
            // getDefaultDisplay() read in updateVsyncInterval.
            if (displayId == 0) {
                updateVsyncInterval();
            }
        }
    }

    public final ChoreographerOwner choreographerOwner;

    public final DisplayModeListener displayListener;
    public boolean isStarted;

    public long vsyncIntervalNs;
    public long vsyncThresholdNs;

    public long lastSampleTimeNs;
    public long lastVsyncTimeNs;
    public long lastDroppedTimeNs;
    public long droppedFrameCount;

    public long lastReleaseTimeNs;
    public long adjustedReleaseTimeNs;

    public VsyncTimer(Context context) {
        WindowManager windowManager = null;
        DisplayModeListener listener = null;

        // With a null context, windowManager, choreographerOwner and the display listener all stay
        // null.
        if (context != null) {
            context = context.getApplicationContext();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager != null) {
            // API 17及后面支持刷新率的变化
            if (Util.SDK_INT >= 17) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                // The listener is built only when a window manager exists, so updateVsyncInterval,
                // which dereferences windowManager, has one whenever this listener calls it.
                listener = (displayManager != null) ? new DisplayModeListener(displayManager) : null;
            }
            this.choreographerOwner = ChoreographerOwner.INSTANCE;
        } else {
            this.choreographerOwner = null;
        }
        this.windowManager = windowManager;
        this.displayListener = listener;

        // Both periods start at -9223372036854775807L, the same value ChoreographerOwner resets
        // its sample to when its last observer leaves; updateVsyncInterval replaces them.
        this.vsyncIntervalNs = -9223372036854775807L;
        this.vsyncThresholdNs = -9223372036854775807L;
    }

    /**
     * 按默认屏幕的刷新率计算垂直同步周期，阈值取周期的80%
     */
    public void updateVsyncInterval() {
        Display display = this.windowManager.getDefaultDisplay();
        if (display != null) {
            float displayRefreshRate = display.getRefreshRate();
            // For a 60 Hz display, 1e9 / 60 gives 16,666,666 ns, and the threshold is 16,666,666 *
            // 80 / 100 = 13,333,332 ns with integer division.
            this.vsyncIntervalNs = (long) (1.0E9d / ((double) displayRefreshRate));
            this.vsyncThresholdNs = (this.vsyncIntervalNs * 80) / 100;
        }
    }

    /**
     * 在Handler线程定时抓取垂直刷新事件
     */
    public static final class ChoreographerOwner implements Choreographer.FrameCallback, Handler.Callback {

        public static final ChoreographerOwner INSTANCE = new ChoreographerOwner();

        private static final int MSG_REGISTER_FRAME_CALLBACK = 0;
        private static final int MSG_ADD_OBSERVER = 1;
        private static final int MSG_REMOVE_OBSERVER = 2;

        public final Handler handler;

        public Choreographer choreographer;
        public int startCount;

        public volatile long sampledVsyncTimeNs = -9223372036854775807L;

        public ChoreographerOwner() {
            HandlerThread handlerThread = new HandlerThread("ChoreographerOwner:Handler");
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            int sdkInt = Util.SDK_INT;
            handler = new Handler(looper, this);
            // Choreographer.getInstance() is bound to the calling thread's looper, so it is
            // fetched on the handler thread; this message is queued first, so choreographer is set
            // before any add or remove message is handled.
            handler.sendEmptyMessage(MSG_REGISTER_FRAME_CALLBACK);
        }

        @Override
        public void doFrame(long frameTimeNs) {
            // Volatile so that readers on other threads see the latest frame time written here.
            this.sampledVsyncTimeNs = frameTimeNs;
            // Reposting with a 500 ms delay samples about twice a second rather than on every
            // frame, until removeFrameCallback stops it.
            choreographer.postFrameCallbackDelayed(this, 500);
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REGISTER_FRAME_CALLBACK:
                    choreographer = Choreographer.getInstance();
                    return true;
                case MSG_ADD_OBSERVER:
                    // handleMessage runs on the handler thread, so changes to startCount happen in
                    // queue order; only the first observer starts the frame callbacks.
                    startCount++;
                    if (startCount == 1) {
                        choreographer.postFrameCallback(this);
                    }
                    return true;
                case MSG_REMOVE_OBSERVER:
                    startCount--;
                    if (startCount == 0) {
                        // The last observer stops sampling and resets the sample to its starting
                        // value.
                        choreographer.removeFrameCallback(this);
                        sampledVsyncTimeNs = -9223372036854775807L;
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
