package app.exit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.ads.splash.SplashAdManager;
import app.res.IdRes;

import com.gg.gjtcha.R;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The exit dialog's confirm button calls System.exit: no test here clicks it.
@RunWith(RobolectricTestRunner.class)
public class ForcedExitJobsTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;
    private Activity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdManager.getInstance().currentActivity = null;
        SplashAdManager.getInstance().activityOnResume(activity); // the activity in the foreground
    }

    // WorkManagerImpl.initialize reuses its first instance (and that instance's executor) even after
    // setDelegate(null): drop it so this test gets its own and leaves none with a stopped executor.
    private static void dropWorkManager() throws Exception {
        java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
    }

    @After
    public void tearDown() throws Exception {
        dropWorkManager();
        executor.shutdownNow();
        SplashAdManager.getInstance().currentActivity = null;
        SplashAdManager.getInstance().lastActivity = null;
    }

    private ListenableWorker.Result runWorker() throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, 0, executor,
                new WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker.Result result = new ForcedExitWorker(context, params).startWork().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void enqueuedWorkShowsTheExitDialogOverTheResumedActivity() throws Exception {
        dropWorkManager(); // a fresh WorkManager for this test
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(executor).setTaskExecutor(executor).build());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForcedExitWorker.class).build();
        WorkManager.getInstance(context).enqueue(request);
        WorkInfo info = null;
        // WorkManager starts the worker from the main thread and doWork posts the dialog back to it.
        for (int i = 0; i < 500 && (info == null || info.getState() != WorkInfo.State.SUCCEEDED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get(5, TimeUnit.SECONDS);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(IdRes.messageTextId);
        assertEquals(context.getString(R.string.exitMessage), message.getText().toString());
    }

    @Test
    public void dialogCannotBeDismissedAndTakesFourFifthsOfTheWidth() throws Exception {
        assertEquals(ListenableWorker.Result.success(), runWorker());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        assertEquals(width, dialog.getWindow().getAttributes().width);
        assertTrue(dialog.findViewById(IdRes.confirmButtonId).hasOnClickListeners());
    }

    @Test
    public void noDialogWithoutAUsableResumedActivity() throws Exception {
        SplashAdManager.getInstance().lastActivity = null;
        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertNull(ShadowDialog.getLatestDialog());

        activity.finish();
        SplashAdManager.getInstance().activityOnResume(activity);
        runWorker();
        assertNull(ShadowDialog.getLatestDialog());

        Activity destroyed = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        SplashAdManager.getInstance().activityOnResume(destroyed);
        runWorker();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
