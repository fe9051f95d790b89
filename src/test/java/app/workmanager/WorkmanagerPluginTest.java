package app.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import channel.ChannelReply;
import channel.MethodCall;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import operations.WorkInfoQuery;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plugin.WorkSpec;
import scheduling.WorkScheduler;
import traffic.Platform;
import traffic.TrafficTags;
import work.WorkStatus;

/**
 * Robolectric supplies a real application Context and the package manager shadow used below.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkmanagerPluginTest {
    private Context context;
    private WorkmanagerPlugin plugin;

    /** The reply a call got: "success", "error" or "notImplemented", with its value or code. */
    static final class Reply implements ChannelReply {
        String kind;
        Object value;

        public void success(Object result) {
            kind = "success";
            value = result;
        }

        public void error(String code, String message, Object details) {
            kind = "error";
            // Only the error code is kept, so tests compare codes; the message and details are
            // dropped.
            value = code;
        }

        public void notImplemented() {
            kind = "notImplemented";
        }
    }

    /**
     * Reads keysAndValues as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException,
     * a non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    private Reply call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Reply reply = new Reply();
        plugin.onMethodCall(new MethodCall(method, arguments), reply);
        return reply;
    }

    /**
     * Every registration sends isInDebugMode false and taskName "task". The extra pairs come after
     * these, so a repeated key in more overrides them.
     */
    private Reply register(String method, String uniqueName, Object... more) {
        List<Object> arguments = new ArrayList<>(Arrays.asList("isInDebugMode", false, "uniqueName", uniqueName, "taskName", "task"));
        arguments.addAll(Arrays.asList(more));
        return call(method, arguments.toArray());
    }

    /**
     * Throws when the reply carries no Boolean, as after an error.
     */
    private boolean scheduled(String uniqueName) {
        return (Boolean) call("isScheduledByUniqueName", "uniqueName", uniqueName).value;
    }

    /** The work under a name, read after every operation asked for before it. */
    private List<WorkStatus> work(String uniqueName) {
        WorkScheduler scheduler = WorkScheduler.getInstance(context);
        WorkInfoQuery query = new WorkInfoQuery(scheduler, uniqueName);
        // Queued on the same serial executor as the scheduler's operations, so it runs only after
        // them.
        scheduler.taskExecutor.executeTask(query);
        @SuppressWarnings("unchecked")
        List<WorkStatus> found = (List<WorkStatus>) query.future.get();
        return found;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the holder makes getPlugin build a new plugin for this test's context rather
        // than reuse an earlier one.
        PluginHolder.INSTANCE.plugin = null;
        plugin = PluginHolder.getPlugin(context);
    }

    @Test
    public void initializeStoresTheCallbackHandle() {
        // 1234567890123 is past the int range, so this shows the handle is stored as a full long.
        Reply reply = call("initialize", "callbackHandle", 1234567890123L, "isInDebugMode", false);
        assertEquals("success", reply.kind);
        assertEquals(true, reply.value);
        assertEquals(1234567890123L, context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE)
                .getLong("be.tramckrijte.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", 0));

        // Without isInDebugMode the call fails with this code.
        Reply invalid = call("initialize", "callbackHandle", 1);
        assertEquals("error", invalid.kind);
        assertEquals("Invalid parameters passed", invalid.value);
    }

    @Test
    public void registeringNeedsInitializeFirst() {
        // Before initialize, registration fails with code "1" and enqueues nothing.
        Reply early = register("registerOneOffTask", "early");
        assertEquals("error", early.kind);
        assertEquals("1", early.value);
        assertTrue(work("early").isEmpty());

        call("initialize", "callbackHandle", 1, "isInDebugMode", true);
        assertEquals(true, register("registerOneOffTask", "early").value);
        assertTrue(scheduled("early"));
    }

    @Test
    public void oneOffTaskCarriesItsArguments() {
        call("initialize", "callbackHandle", 1, "isInDebugMode", false);
        // initialDelaySeconds 10 becomes 10_000 ms, while backoffDelayInMilliseconds stays 20_000.
        // drop_work_request makes the work expedited with outOfQuotaPolicy 2.
        register("registerOneOffTask", "upload", "tag", "sync", "initialDelaySeconds", 10, "inputData", "{\"a\":1}",
                "networkType", "unmetered", "requiresCharging", true, "requiresStorageNotLow", true,
                "backoffPolicyType", "linear", "backoffDelayInMilliseconds", 20000,
                "outOfQuotaPolicy", "drop_work_request");
        WorkStatus status = work("upload").get(0);
        WorkSpec spec = status.spec;
        assertEquals(WorkStatus.ENQUEUED, status.state);
        assertEquals(Arrays.asList("sync"), new ArrayList<>(status.tags));
        assertEquals(10_000L, spec.initialDelay);
        // The task name and the input data travel in the input under these keys.
        assertEquals("task", spec.input.values.get("be.tramckrijte.workmanager.DART_TASK"));
        assertEquals("{\"a\":1}", spec.input.values.get("be.tramckrijte.workmanager.INPUT_DATA"));
        assertEquals(3, spec.constraints.networkType);
        assertTrue(spec.constraints.requiresCharging && spec.constraints.requiresStorageNotLow);
        assertFalse(spec.constraints.requiresBatteryNotLow || spec.constraints.requiresDeviceIdle);
        assertEquals(2, spec.backoffPolicy);
        assertEquals(20_000L, spec.backoffDelayDuration);
        assertTrue(spec.expedited);
        assertEquals(2, spec.outOfQuotaPolicy);
    }

    @Test
    public void absentOptionsTakeTheirDefaults() {
        call("initialize", "callbackHandle", 1, "isInDebugMode", false);
        // Unknown names fall back: networkType to 1 and backoffPolicy to 1, with a 30_000 ms
        // backoff delay.
        register("registerOneOffTask", "plain", "networkType", "bluetooth", "backoffPolicyType", "sideways");
        WorkSpec spec = work("plain").get(0).spec;
        assertEquals(0L, spec.initialDelay);
        assertEquals(1, spec.constraints.networkType);
        assertFalse(spec.input.values.containsKey("be.tramckrijte.workmanager.INPUT_DATA"));
        assertEquals(1, spec.backoffPolicy);
        assertEquals(30_000L, spec.backoffDelayDuration);
        assertFalse(spec.expedited);

        // With no backoffPolicyType at all the policy is 0, unlike with an unknown name.
        register("registerOneOffTask", "noBackoff");
        assertEquals(0, work("noBackoff").get(0).spec.backoffPolicy);
    }

    @Test
    public void oversizedInputIsRefused() {
        call("initialize", "callbackHandle", 1, "isInDebugMode", false);
        // 11_000 characters of input data exceed the plugin's limit. register throws instead of
        // replying, and nothing is enqueued.
        char[] big = new char[11_000];
        Arrays.fill(big, 'x');
        assertThrows(IllegalStateException.class, () -> register("registerOneOffTask", "big", "inputData", new String(big)));
        assertTrue(work("big").isEmpty());
    }

    @Test
    public void oneOffPoliciesKeepReplaceAndAppend() {
        call("initialize", "callbackHandle", 1, "isInDebugMode", false);
        register("registerOneOffTask", "kept");
        WorkStatus first = work("kept").get(0);
        // An absent or unknown policy is KEEP.
        register("registerOneOffTask", "kept");
        register("registerOneOffTask", "kept", "existingWorkPolicy", "sometimes");
        assertEquals(Arrays.asList(first), work("kept"));

        register("registerOneOffTask", "kept", "existingWorkPolicy", "replace");
        assertEquals(1, work("kept").size());
        // REPLACE cancels the earlier entry in place and leaves only the new one under the name.
        assertEquals(WorkStatus.CANCELLED, first.state);
        assertFalse(work("kept").contains(first));
        assertTrue(scheduled("kept"));

        register("registerOneOffTask", "kept", "existingWorkPolicy", "append");
        // APPEND adds a BLOCKED entry behind the existing one, and the name then counts as not
        // scheduled.
        assertEquals(WorkStatus.BLOCKED, work("kept").get(1).state);
        assertFalse(scheduled("kept"));
    }

    @Test
    public void periodicTaskIsHeldToItsMinimums() {
        call("initialize", "callbackHandle", 1, "isInDebugMode", false);
        // 600 s is raised to the 900_000 ms minimum interval, and 60 s to the 300_000 ms minimum
        // flex.
        register("registerPeriodicTask", "short", "frequency", 600, "flexInterval", 60);
        WorkSpec spec = work("short").get(0).spec;
        assertEquals(900_000L, spec.intervalDuration);
        assertEquals(300_000L, spec.flexDuration);

        // A 7200 s flex is cut to the 3600 s interval, giving 3_600_000 ms.
        register("registerPeriodicTask", "long", "frequency", 3600, "flexInterval", 7200);
        spec = work("long").get(0).spec;
        assertEquals(3_600_000L, spec.intervalDuration);
        assertEquals(3_600_000L, spec.flexDuration);

        // Without frequency or flex, both minimums apply.
        register("registerPeriodicTask", "defaults");
        spec = work("defaults").get(0).spec;
        assertEquals(900_000L, spec.intervalDuration);
        assertEquals(300_000L, spec.flexDuration);
        assertTrue(scheduled("defaults"));
    }

    @Test
    public void periodicPoliciesUpdateKeepAndReplace() {
        call("initialize", "callbackHandle", 1, "isInDebugMode", false);
        // UPDATE with nothing under the name enqueues.
        assertEquals(true, register("registerPeriodicTask", "feed", "frequency", 1800, "existingWorkPolicy", "update").value);
        WorkStatus first = work("feed").get(0);

        // UPDATE changes the existing entry in place: the same object gets the new interval and
        // tags.
        register("registerPeriodicTask", "feed", "frequency", 3600, "tag", "news", "existingWorkPolicy", "update");
        assertEquals(Arrays.asList(first), work("feed"));
        assertEquals(3_600_000L, first.spec.intervalDuration);
        assertTrue(first.tags.contains("news"));

        // KEEP ignores the new 7200 s frequency.
        register("registerPeriodicTask", "feed", "frequency", 7200, "existingWorkPolicy", "keep");
        assertEquals(3_600_000L, work("feed").get(0).spec.intervalDuration);

        // cancel_and_reenqueue cancels the old entry and enqueues the 7200 s one.
        register("registerPeriodicTask", "feed", "frequency", 7200, "existingWorkPolicy", "cancel_and_reenqueue");
        assertEquals(7_200_000L, work("feed").get(0).spec.intervalDuration);
        assertEquals(WorkStatus.CANCELLED, first.state);
        assertTrue(scheduled("feed"));
    }

    @Test
    public void cancelsByNameTagAndAll() {
        call("initialize", "callbackHandle", 1, "isInDebugMode", false);
        register("registerOneOffTask", "a", "tag", "sync");
        register("registerPeriodicTask", "b", "tag", "sync");
        register("registerOneOffTask", "c");
        // A name that was never registered is not scheduled.
        assertFalse(scheduled("nothing"));

        assertEquals(true, call("cancelTaskByUniqueName", "uniqueName", "a").value);
        assertFalse(scheduled("a"));
        assertTrue(scheduled("b"));

        // Cancelling by tag reaches one-off and periodic work alike.
        assertEquals(true, call("cancelTaskByTag", "tag", "sync").value);
        assertFalse(scheduled("b"));
        assertTrue(scheduled("c"));

        assertEquals(true, call("cancelAllTasks").value);
        assertFalse(scheduled("c"));
        // Cancelled work stays listed under its name, in state CANCELLED.
        assertEquals(WorkStatus.CANCELLED, work("c").get(0).state);
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        assertEquals("notImplemented", call("getBatteryLevel").kind);
        // An empty method name is not implemented either, and none of these calls needs
        // initialize.
        assertEquals("notImplemented", call("").kind);
    }

    @Test
    public void interceptTagsTrafficFromApi31AndOnTvFrom28() throws Exception {
        // Platform.sdkInt is static, so it is restored in finally to keep the changed value from
        // reaching other tests.
        int sdk = Platform.sdkInt;
        try (MockWebServer server = new MockWebServer()) {
            // An array lets the lambda write the tag it saw.
            int[] seen = new int[1];
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(plugin).addNetworkInterceptor(chain -> {
                // Runs inside the plugin's application interceptor, so it sees the tag the plugin
                // set for this request.
                seen[0] = TrafficStats.getThreadStatsTag();
                return chain.proceed(chain.request());
            }).build();
            int tag = TrafficTags.tagFor(server.url("/"));
            // Each case is {sdkInt, TV feature present as 1, expected tag}. Without the feature,
            // tagging starts at 31; with it, 29 is tagged but 27 is not. A tag of -1 means
            // untagged.
            int[][] cases = {{31, 0, tag}, {30, 0, -1}, {29, 1, tag}, {27, 1, -1}};
            for (int[] c : cases) {
                Platform.sdkInt = c[0];
                shadowOf(context.getPackageManager()).setSystemFeature("com.amazon.hardware.tv_screen", c[1] == 1);
                server.enqueue(new MockResponse().setBody("ok"));
                // Reset so that a tag from the previous case cannot pass this one.
                seen[0] = 0;
                try (Response response = client.newCall(new Request.Builder().url(server.url("/ping")).build()).execute()) {
                    assertEquals("ok", response.body().string());
                }
                assertEquals("api " + c[0], c[2], seen[0]);
                // The tag must be cleared once the call is done.
                assertEquals(-1, TrafficStats.getThreadStatsTag());
            }
            // takeRequest returns the first recorded request; all four requests go to /ping.
            assertEquals("/ping", server.takeRequest().getPath());
        } finally {
            Platform.sdkInt = sdk;
        }
    }

    @Test
    public void pluginAnswersPackageQueries() throws Exception {
        // Without a reset, the holder hands back the same instance.
        assertSame(plugin, PluginHolder.getPlugin(context));
        assertFalse(plugin.isCallerInstantApp());
        assertEquals(context.getPackageName(), plugin.getPackageInfo(0, context.getPackageName()).packageName);
        // An unknown package throws rather than returning null.
        assertThrows(PackageManager.NameNotFoundException.class, () -> plugin.getPackageInfo(0, "no.such.app"));
    }
}
