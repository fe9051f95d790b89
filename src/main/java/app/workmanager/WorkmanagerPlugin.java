/*
 * Handles platform-channel method calls for background work and answers each on a ChannelReply.
 * onMethodCall first matches the method name to a CallType, then turns the arguments into a typed
 * call object. It then branches on that object's type to store the callback handle, build and
 * enqueue one-off or periodic requests through WorkScheduler, report whether unique work is
 * scheduled, or cancel work. Registering a task is refused until initialize has stored a callback
 * handle in shared preferences. The class also acts as an OkHttp Interceptor that tags traffic per
 * request URL on some platform versions. It also checks whether the binder caller is an instant
 * app, and every path uses the context field.
 */
package app.workmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import calls.BackoffConfig;
import calls.CallArguments;
import calls.CallType;
import calls.CancelAllCall;
import calls.CancelByTagCall;
import calls.CancelByUniqueNameCall;
import calls.CancelCall;
import calls.InitializeCall;
import calls.InvalidCall;
import calls.IsScheduledByUniqueNameCall;
import calls.OneOffTaskCall;
import calls.PeriodicTaskCall;
import calls.RegisterTaskCall;
import calls.TaskType;
import calls.UnknownCall;

import channel.ChannelReply;
import channel.MethodCall;
import channel.MethodCallHandler;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import futures.PendingResult;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import net.DefaultInterceptor;

import operations.CancelAllOperation;
import operations.CancelByNameOperation;
import operations.CancelByTagOperation;
import operations.CancelOperation;
import operations.WorkInfoQuery;

import platform.Versions;

import app.plugin.Operation;
import plugin.TaggedInterceptor;
import plugin.WorkSpec;
import plugin.WorkmanagerCall;

import policies.WorkPolicies;

import scheduling.PeriodicEnqueueTask;
import scheduling.UniqueWorkContinuation;
import scheduling.UpdatePeriodicTask;
import scheduling.WorkScheduler;

import traffic.Platform;
import traffic.SocketTags;
import traffic.TrafficTags;

import work.OneTimeRequest;
import work.OneTimeRequestBuilder;
import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.RequestBuilder;
import work.TaskConstraints;
import work.WorkData;
import work.WorkLogger;
import work.WorkStatus;

public final class WorkmanagerPlugin implements Interceptor, MethodCallHandler {
    /**
     * Set by the constructor and read by every path here. It is null only when the no-argument
     * constructor is used.
     */
    public Context context;

    /**
     * Takes flags before the package name, which is the reverse of PackageManager's order. It
     * throws NameNotFoundException when the package is not installed.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public WorkmanagerPlugin(Context context, boolean useNewEmbeddingApi) {
        // The boolean flag is not stored. Only the context is kept, and PluginHolder passes the
        // application context when one exists.
        this.context = context;
    }


    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        // Throws at once if call is null, before any lookup.
        Intrinsics.checkNotNullParameter(call, "call");
        String method = call.method;
        // Find the call type whose method name matches the incoming call
        CallType[] callTypes = CallType.values();
        // Call types with a null or empty method name are left out of the list, so no incoming
        // name can ever match them.
        List<CallType> list = new ArrayList<>();
        for (CallType callType : callTypes) {
            String methodName = callType.methodName;
            if (methodName != null && methodName.length() != 0) {
                list.add(callType);
            }
        }
        Iterator<CallType> iterator = list.iterator();
        CallType found;
        // Linear search that stops at the first constant whose name equals the incoming method. If
        // no constant matches, found ends as null, and a null method name never matches.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(found.methodName, method));
        // An unmatched method falls back to UNKNOWN, which later replies notImplemented rather
        // than throwing.
        int ordinal = (found == null ? CallType.UNKNOWN : found).ordinal();
        WorkmanagerCall workmanagerCall;
        // Cases follow CallType ordinal order, so reordering the enum constants reroutes calls. An
        // ordinal above 7 throws NoWhenBranchMatchedException.
        switch (ordinal) {
            case 0: {
                // CALLBACK_METHOD
                Number handle = (Number) call.argument("callbackHandle");
                Long callbackHandle;
                if (handle != null) {
                    callbackHandle = handle.longValue();
                } else {
                    callbackHandle = null;
                }
                Boolean inDebug = (Boolean) call.argument("isInDebugMode");
                // Each argument is optional here: if either one is missing, the result is an
                // InvalidCall, which replies an error instead of throwing.
                if (callbackHandle != null && inDebug != null) {
                    workmanagerCall = new InitializeCall(callbackHandle, inDebug);
                    break;
                }
                workmanagerCall = new InvalidCall();
                break;
            }
            case 1: {
                // ONE_OFF_TASK
                Intrinsics.checkNotNull(call.argument("isInDebugMode"));
                boolean isInDebugMode = (Boolean) call.argument("isInDebugMode");
                Intrinsics.checkNotNull(call.argument("uniqueName"));
                String uniqueName = (String) call.argument("uniqueName");
                Intrinsics.checkNotNull(call.argument("taskName"));
                String taskName = (String) call.argument("taskName");
                // The tag is optional, and a null tag is simply not added to the request later.
                String tag = (String) call.argument("tag");


                int existingWorkPolicy;
                try {
                    Object policyArgument = call.argument("existingWorkPolicy");
                    Intrinsics.checkNotNull(policyArgument);
                    // Upper-cases the policy with Locale.ROOT, so "replace" matches "REPLACE"
                    // whatever the device locale is. A missing, non-string or unrecognised value
                    // falls into the catch and becomes 2.
                    existingWorkPolicy = WorkPolicies.parseOneOffPolicy(((String) policyArgument).toUpperCase(Locale.ROOT));
                } catch (Exception ex) {
                    existingWorkPolicy = 2;
                }

                long initialDelaySeconds;
                // Cast to Integer, so a value sent as a Long would throw ClassCastException here.
                // An absent value means no delay.
                Integer initialSeconds = (Integer) call.argument("initialDelaySeconds");
                if (initialSeconds != null) {
                    initialDelaySeconds = initialSeconds.longValue();
                } else {
                    initialDelaySeconds = 0;
                }

                TaskConstraints constraintsConfig = CallArguments.constraints(call);

                int outOfQuotaPolicy = CallArguments.outOfQuotaPolicy(call);

                BackoffConfig backoffPolicyConfig = CallArguments.backoffPolicy(call, TaskType.ONE_OFF);

                String inputData = (String) call.argument("inputData");

                workmanagerCall = new OneOffTaskCall(
                        isInDebugMode,
                        uniqueName,
                        taskName,
                        tag,
                        existingWorkPolicy,
                        initialDelaySeconds,
                        constraintsConfig,
                        backoffPolicyConfig,
                        outOfQuotaPolicy,
                        inputData
                );
                break;
            }
            case 2: {
                // PERIODIC_TASK
                Intrinsics.checkNotNull(call.argument("isInDebugMode"));
                boolean isInDebugMode = (Boolean) call.argument("isInDebugMode");
                Intrinsics.checkNotNull(call.argument("uniqueName"));
                String uniqueName = (String) call.argument("uniqueName");
                Intrinsics.checkNotNull(call.argument("taskName"));
                String taskName = (String) call.argument("taskName");

                Integer frequency = (Integer) call.argument("frequency");
                long frequencyInSeconds;
                if (frequency != null) {
                    frequencyInSeconds = frequency.longValue();
                } else {
                    // 15 * 60 = 900 seconds, which equals the 900000 ms minimum interval applied
                    // when the request is built.
                    frequencyInSeconds = 15 * 60;
                }

                String tag = (String) call.argument("tag");

                Integer flexSeconds = (Integer) call.argument("flexInterval");
                long flexIntervalInSeconds;
                if (flexSeconds != null) {
                    flexIntervalInSeconds = flexSeconds.longValue();
                } else {
                    // 5 * 60 = 300 seconds, which equals the 300000 ms minimum flex applied when
                    // the request is built.
                    flexIntervalInSeconds = 5 * 60;
                }

                int existingWorkPolicy;
                try {
                    Object policyArgument = call.argument("existingWorkPolicy");
                    Intrinsics.checkNotNull(policyArgument);
                    // Uses the periodic parser, but the same fallback of 2 applies when parsing
                    // fails.
                    existingWorkPolicy = WorkPolicies.parsePeriodicPolicy(((String) policyArgument).toUpperCase(Locale.ROOT));
                } catch (Exception ex) {
                    existingWorkPolicy = 2;
                }

                long initialDelaySeconds;
                Integer initialSeconds = (Integer) call.argument("initialDelaySeconds");
                if (initialSeconds != null) {
                    initialDelaySeconds = initialSeconds.longValue();
                } else {
                    initialDelaySeconds = 0;
                }

                TaskConstraints constraintsConfig = CallArguments.constraints(call);

                BackoffConfig backoffPolicyConfig = CallArguments.backoffPolicy(call, TaskType.PERIODIC);

                int outOfQuotaPolicy = CallArguments.outOfQuotaPolicy(call);

                String inputData = (String) call.argument("inputData");

                // The registration branch below tells PeriodicTaskCall apart from OneOffTaskCall by
                // its type.
                workmanagerCall = new PeriodicTaskCall(
                        isInDebugMode,
                        uniqueName,
                        taskName,
                        tag,
                        existingWorkPolicy,
                        frequencyInSeconds,
                        flexIntervalInSeconds,
                        initialDelaySeconds,
                        constraintsConfig,
                        backoffPolicyConfig,
                        outOfQuotaPolicy,
                        inputData
                );
                break;
            }
            case 3: {
                // Required argument: a missing uniqueName throws here, before any WorkScheduler
                // access.
                Object uniqueName = call.argument("uniqueName");
                Intrinsics.checkNotNull(uniqueName);

                workmanagerCall = new IsScheduledByUniqueNameCall((String) uniqueName);
                break;
            }
            case 4: {
                Object uniqueName = call.argument("uniqueName");
                Intrinsics.checkNotNull(uniqueName);

                workmanagerCall = new CancelByUniqueNameCall((String) uniqueName);
                break;
            }
            case 5: {
                Object tag = call.argument("tag");
                // Required argument: a missing tag throws here.
                Intrinsics.checkNotNull(tag);

                workmanagerCall = new CancelByTagCall((String) tag);
                break;
            }
            case 6:
                // Cancel-all and unknown calls read no arguments and reuse shared singleton
                // instances.
                workmanagerCall = CancelAllCall.INSTANCE;
                break;
            case 7:
                workmanagerCall = UnknownCall.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Dispatches on the concrete call type. Each branch first asserts that context is non-null
        // and throws if it is not.
        if (workmanagerCall instanceof InitializeCall) {
            InitializeCall initializeCall = (InitializeCall) workmanagerCall;
            Intrinsics.checkNotNullParameter(context, "context");
            // apply() writes asynchronously, so true is sent before the handle is necessarily on
            // disk. Only the presence of this key is checked later.
            context
                    .getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("be.tramckrijte.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", initializeCall.callbackHandle)
                    .apply();
            result.success(true);
        } else if (workmanagerCall instanceof RegisterTaskCall) {
            RegisterTaskCall registerTaskCall = (RegisterTaskCall) workmanagerCall;
            Intrinsics.checkNotNullParameter(context, "context");
            // Only checks that the key exists; the stored handle value itself is not checked here.
            boolean callbackHandleFound = context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE)
                    .contains("be.tramckrijte.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY");
            if (!callbackHandleFound) {
                // Replies with error code "1" and returns without enqueuing anything.
                result.error("1", "You have not properly initialized the Flutter WorkManager Package. " +
                        "You should ensure you have called the 'initialize' function first! " +
                        "Example: \n\n" +
                        "`Workmanager().initialize(\n  callbackDispatcher,\n )`\n\n" +
                        "The `callbackDispatcher` is a top level function. See example in repository.", null);
            } else {
                if (registerTaskCall instanceof OneOffTaskCall) {
                    // ONE_OFF
                    OneOffTaskCall oneOffCall = (OneOffTaskCall) registerTaskCall;
                    String uniqueName = oneOffCall.uniqueName;
                    String taskName = oneOffCall.taskName;
                    int existingWorkPolicy = oneOffCall.existingWorkPolicy;
                    WorkPolicies.checkNotNull(existingWorkPolicy, "existingWorkPolicy");

                    TaskConstraints constraints = oneOffCall.constraintsConfig;

                    RequestBuilder builder = new OneTimeRequestBuilder(BackgroundWorker.class);

                    HashMap<String, Object> inputValues = new HashMap<>();
                    // The task name and the debug flag are always put in the input map. The input
                    // data is added only when present, so a null inputData leaves that key absent.
                    inputValues.put("be.tramckrijte.workmanager.DART_TASK", taskName);
                    inputValues.put("be.tramckrijte.workmanager.IS_IN_DEBUG_MODE_KEY", oneOffCall.isInDebugMode);

                    if (oneOffCall.inputData != null) {
                        inputValues.put("be.tramckrijte.workmanager.INPUT_DATA", oneOffCall.inputData);
                    }

                    WorkData data = new WorkData(inputValues);
                    // Validates the data before attaching it to the spec, so invalid input fails
                    // here before any request is built.
                    WorkData.validate(data);
                    builder.spec.input = data;
                    // Every later setting is applied to the builder that setInitialDelay returns.
                    RequestBuilder delayed = builder.setInitialDelay(oneOffCall.initialDelaySeconds);

                    delayed.spec.constraints = constraints;

                    BackoffConfig backoff = oneOffCall.backoffPolicyConfig;
                    if (backoff != null) {
                        delayed.setBackoff(backoff.delayMillis, backoff.policy);
                    }

                    String tag = oneOffCall.tag;
                    if (tag != null) {
                        delayed.tags.add(tag);
                    }

                    int outOfQuotaPolicy = oneOffCall.outOfQuotaPolicy;
                    // A zero policy leaves the request non-expedited. Any other value marks the
                    // spec expedited and stores that policy.
                    if (outOfQuotaPolicy != 0) {
                        WorkPolicies.checkNotNull(outOfQuotaPolicy, "policy");
                        WorkSpec spec = delayed.spec;
                        spec.expedited = true;
                        spec.outOfQuotaPolicy = outOfQuotaPolicy;
                    }

                    OneTimeRequest workRequest = (OneTimeRequest) delayed.build();
                    WorkScheduler workManager = WorkScheduler.getInstance(context);

                    List workRequests = Collections.singletonList(workRequest);

                    // Enqueues a one-element list as unique work named uniqueName, using the
                    // parsed policy to handle any existing work with that name.
                    new UniqueWorkContinuation(workManager, uniqueName, existingWorkPolicy, workRequests).enqueue();
                } else if (registerTaskCall instanceof PeriodicTaskCall) {
                    // PERIODIC
                    PeriodicTaskCall periodicCall = (PeriodicTaskCall) registerTaskCall;

                    String uniqueName = periodicCall.uniqueName;
                    String taskName = periodicCall.taskName;

                    int existingWorkPolicy = periodicCall.existingWorkPolicy;
                    WorkPolicies.checkNotNull(existingWorkPolicy, "existingWorkPolicy");

                    TaskConstraints constraints = periodicCall.constraintsConfig;

                    TimeUnit unit = TimeUnit.SECONDS;
                    RequestBuilder builder = new PeriodicRequestBuilder(BackgroundWorker.class);
                    WorkSpec spec = builder.spec;
                    // Seconds are converted to milliseconds, so 900 s becomes 900000 ms.
                    long intervalMillis = unit.toMillis(periodicCall.frequencyInSeconds);
                    long flexMillis = unit.toMillis(periodicCall.flexIntervalInSeconds);
                    // This is a three-way comparison against the 900000 ms minimum interval; only
                    // the less-than case is acted on.
                    int comparison = intervalMillis < 900000L ? -1 : intervalMillis == 900000L ? 0 : 1;
                    String logTag = WorkSpec.TAG;
                    if (comparison < 0) {
                        WorkLogger.get().warning(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000");
                    }
                    // Example: a frequency of 600 s gives 600000 ms, which is below the minimum,
                    // so a warning is logged and the interval is set to 900000.
                    spec.intervalDuration = comparison < 0 ? 900000L : intervalMillis;
                    if (flexMillis < 300000L) {
                        WorkLogger.get().warning(logTag, "Flex duration lesser than minimum allowed value; Changed to 300000");
                    }
                    if (flexMillis > spec.intervalDuration) {
                        WorkLogger.get().warning(logTag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
                    }
                    // Clamps flex to the range [300000, interval]. A flex of 100 s (100000 ms)
                    // becomes 300000, and a flex of 1200 s with a 900 s interval becomes 900000.
                    // The interval is at least 900000 at this point, so the range is never empty.
                    spec.flexDuration = RangesKt.coerceIn(flexMillis, 300000L, spec.intervalDuration);

                    HashMap<String, Object> inputValues = new HashMap<>();
                    inputValues.put("be.tramckrijte.workmanager.DART_TASK", taskName);
                    inputValues.put("be.tramckrijte.workmanager.IS_IN_DEBUG_MODE_KEY", periodicCall.isInDebugMode);

                    if (periodicCall.inputData != null) {
                        inputValues.put("be.tramckrijte.workmanager.INPUT_DATA", periodicCall.inputData);
                    }

                    WorkData data = new WorkData(inputValues);
                    WorkData.validate(data);
                    builder.spec.input = data;
                    RequestBuilder delayed = builder.setInitialDelay(periodicCall.initialDelaySeconds);

                    delayed.spec.constraints = constraints;

                    BackoffConfig backoff = periodicCall.backoffPolicyConfig;
                    if (backoff != null) {
                        delayed.setBackoff(backoff.delayMillis, backoff.policy);
                    }

                    String tag = periodicCall.tag;
                    if (tag != null) {
                        delayed.tags.add(tag);
                    }

                    int outOfQuotaPolicy = periodicCall.outOfQuotaPolicy;
                    if (outOfQuotaPolicy != 0) {
                        WorkPolicies.checkNotNull(outOfQuotaPolicy, "policy");
                        WorkSpec delayedSpec = delayed.spec;
                        delayedSpec.expedited = true;
                        delayedSpec.outOfQuotaPolicy = outOfQuotaPolicy;
                    }

                    PeriodicRequest workRequest = (PeriodicRequest) delayed.build();

                    WorkScheduler workManager = WorkScheduler.getInstance(context);

                    // Policy 3 runs an UpdatePeriodicTask on the scheduler's background executor,
                    // passing it a prepared enqueue task for the same request and name.
                    if (existingWorkPolicy == 3) {
                        Operation updateOperation = new Operation(27);
                        PeriodicEnqueueTask enqueueTask = new PeriodicEnqueueTask(workRequest, workManager, uniqueName, updateOperation);

                        workManager.taskExecutor.backgroundExecutor.execute(new UpdatePeriodicTask(workManager, uniqueName, updateOperation, enqueueTask, workRequest));
                    } else {
                        List workRequests = Collections.singletonList(workRequest);
                        // Any policy other than 2 or 3 is sent as 1. For example, 0 becomes 1,
                        // while 2 stays 2.
                        int policy = existingWorkPolicy == 2 ? 2 : 1;
                        new UniqueWorkContinuation(workManager, uniqueName, policy, workRequests).enqueue();
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Replies true once the request has been handed to the scheduler; the enqueue's
                // outcome is not inspected.
                result.success(true);
            }
        } else if (workmanagerCall instanceof IsScheduledByUniqueNameCall) {
            IsScheduledByUniqueNameCall isScheduledCall = (IsScheduledByUniqueNameCall) workmanagerCall;
            Intrinsics.checkNotNullParameter(context, "context");
            if (isScheduledCall instanceof IsScheduledByUniqueNameCall) {
                String uniqueWorkName = isScheduledCall.uniqueName;
                WorkScheduler workManager = WorkScheduler.getInstance(context);
                WorkInfoQuery query = new WorkInfoQuery(workManager, uniqueWorkName);
                // The lookup runs on the scheduler's background executor, and its list is then
                // taken from the query's future with get().
                workManager.taskExecutor.backgroundExecutor.execute(query);
                PendingResult future = query.future;
                Intrinsics.checkNotNullExpressionValue(future, "getWorkInfosForUniqueWork(...)");
                List workInfos = (List) future.get();
                Intrinsics.checkNotNull(workInfos);
                // Scheduled only when there is work and all of it is enqueued or running
                boolean runningOrEnqueued;
                // Example: one enqueued item plus one succeeded item gives false. An empty list
                // also gives false, because no work exists under that name.
                if (!workInfos.isEmpty()) {
                    runningOrEnqueued = true;
                    Iterator it = workInfos.iterator();
                    while (it.hasNext()) {
                        int state = ((WorkStatus) it.next()).state;
                        if (!(state == WorkStatus.ENQUEUED || state == WorkStatus.RUNNING)) {
                            runningOrEnqueued = false;
                            break;
                        }
                    }
                } else {
                    runningOrEnqueued = false;
                }
                result.success(runningOrEnqueued);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (workmanagerCall instanceof CancelCall) {
            CancelCall cancelCall = (CancelCall) workmanagerCall;
            Intrinsics.checkNotNullParameter(context, "context");

            if (cancelCall instanceof CancelByUniqueNameCall) {
                String uniqueName = ((CancelByUniqueNameCall) cancelCall).uniqueName;
                WorkScheduler workManager = WorkScheduler.getInstance(context);
                CancelOperation cancelOperation = new CancelByNameOperation(workManager, uniqueName, true);
                // Each cancel is submitted to the task executor, and the reply of true does not
                // depend on the cancellation finishing. The operation's result is only asserted to
                // be non-null.
                workManager.taskExecutor.executeTask(cancelOperation);
                Intrinsics.checkNotNullExpressionValue(cancelOperation.result, "cancelUniqueWork(...)");
            } else if (cancelCall instanceof CancelByTagCall) {
                String tag = ((CancelByTagCall) cancelCall).tag;
                WorkScheduler workManager = WorkScheduler.getInstance(context);
                CancelOperation cancelOperation = new CancelByTagOperation(workManager, tag, 1);
                workManager.taskExecutor.executeTask(cancelOperation);
                Intrinsics.checkNotNullExpressionValue(cancelOperation.result, "cancelAllWorkByTag(...)");
            } else if (cancelCall.equals(CancelAllCall.INSTANCE)) {
                WorkScheduler workManager = WorkScheduler.getInstance(context);
                CancelOperation cancelOperation = new CancelAllOperation(workManager);
                workManager.taskExecutor.executeTask(cancelOperation);
                Intrinsics.checkNotNullExpressionValue(cancelOperation.result, "cancelAllWork(...)");
            } else {
                throw new NoWhenBranchMatchedException();
            }

            result.success(true);
        } else if (workmanagerCall instanceof InvalidCall) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Sends the text as the error code with no message and no details, for an initialize
            // call that lacked its handle or debug flag.
            result.error("Invalid parameters passed", null, null);
        } else if (workmanagerCall instanceof UnknownCall) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Sent for any method name that matched no call type.
            result.notImplemented();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int processUid = Process.myUid();
        // When the caller is this same process, the check is made directly against this app's own
        // context.
        if (callingUid == processUid) {
            return InstantApps.isInstantApp(context);
        }

        // Versions without instant-app support cannot have an instant-app caller, so the answer is
        // false.
        if (!Versions.supportsInstantApps()) {
            return false;
        }

        // Resolves the calling uid to a package name. An unknown uid yields null, which is treated
        // as not an instant app.
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid == null) {
            return false;
        }

        return context.getPackageManager().isInstantApp(nameForUid);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Reads a system feature flag for a TV screen. A null context counts as false, so
        // interception does not throw on a plugin built without a context.
        boolean isKindleTV = (context != null)
                && context.getPackageManager()
                .hasSystemFeature("com.amazon.hardware.tv_screen");
        int sdkInt = Platform.sdkInt;
        // Tagging is used on API 31 and above everywhere, and on API 28 to 30 only when the TV
        // feature is present. The API 23 test is implied by both cases. For example, API 30
        // without the feature takes the default path.
        if (sdkInt >= Build.VERSION_CODES.M && (sdkInt >= Build.VERSION_CODES.S || (isKindleTV && sdkInt >= Build.VERSION_CODES.P))) {
            // The tag comes from the request URL and is applied to the current thread before
            // sockets are prepared and the request proceeds.
            int tag = TrafficTags.tagFor(chain.request().url());
            Platform.applyThreadTag(tag);
            SocketTags.prepare();
            return new TaggedInterceptor(tag).intercept(chain);
        }
        return new DefaultInterceptor(4).intercept(chain);
    }

    /**
     * Leaves context null, so the context checks in onMethodCall apply.
     */
    public WorkmanagerPlugin() {
    }
}
