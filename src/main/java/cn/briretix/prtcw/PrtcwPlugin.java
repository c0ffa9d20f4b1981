/*
 * Bridges a Dart method channel named "prtcw" to a native real-time communication engine held in
 * the static field Engines.engine. Setup runs through onAttachedToEngine or the legacy
 * registerWith. It creates the channel, registers two engine creators, caches the AudioManager and
 * builds a Handler. onMethodCall then dispatches each call by name, unpacks positional list
 * arguments and forwards them to the engine, refusing most calls until createEngine has produced
 * one. Volume and network statistics go back to Dart as "onVolumeStats" and "onChannelStats" from
 * consumers subscribed on the engine's event handler, and the network subscription is retried on
 * the Handler until an engine exists.
 */
package cn.briretix.prtcw;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import autodispose2.ScopeProvider;

import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.IEngineEventHandler;
import cn.briretix.rtcs.IEngineEventHandler2;
import cn.briretix.rtcs.agora.AgoraEngineCreater;
import cn.briretix.rtcs.trtc.TrtcEngineCreater;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrtcwPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private static final String TAG = "Prtcw";
    private Context context;
    private MethodChannel channel;
    private VideoViewFactory videoViewFactory;
    private AudioManager audioManager;
    private PrtcwHandler prtcwHandler;
    /**
     * Gates volume forwarding. subscribeVolumeEvents sets it, and both unsubscribe calls clear it,
     * so events stop reaching Dart even when the event handler cannot remove the listener.
     */
    private boolean isVolumeEventsSubscribed;

    /**
     * Created once per plugin and reused for every subscribe and unsubscribe, so removal hands the
     * event handler the same object it was given. The flag is checked on each delivery, not at
     * subscription time.
     */
    private Consumer<Map<String, Integer>> volumeStatsListener = new Consumer<Map<String, Integer>>() {
        @Override
        public void accept(Map<String, Integer> stringIntegerMap) throws Throwable {
            if (isVolumeEventsSubscribed) {
                channel.invokeMethod("onVolumeStats", stringIntegerMap);
            }
        }
    };
    /**
     * Built lazily on the Handler by the first channel-events subscription and reset to null after
     * a successful removal, so the next subscription builds a fresh consumer.
     */
    private Consumer<List<String>> netStatusConsumer = null;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "prtcw");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
        videoViewFactory = new VideoViewFactory(StandardMessageCodec.INSTANCE);
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("prtcwview", videoViewFactory);
        // Creators are registered during attachment, so they are in place before any createEngine
        // call can be dispatched to this handler.
        Engines.register(2, new AgoraEngineCreater());
        Engines.register(3, new TrtcEngineCreater());
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The no-argument Handler constructor binds to the Looper of the thread running
        // attachment; the Handler holds the plugin only weakly.
        prtcwHandler = new PrtcwHandler(this);
        Log.d(TAG, "onAttachedToEngine: ");
    }

    // Legacy registration for projects using the pre-1.12 Android embedding.
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "prtcw");
        // This path sets up the channel, context, engine creators, audio manager and handler as
        // onAttachedToEngine does, so the calls that rely on them work through it too.
        PrtcwPlugin plugin = new PrtcwPlugin();
        plugin.channel = channel;
        plugin.context = registrar.context();
        Engines.register(2, new AgoraEngineCreater());
        Engines.register(3, new TrtcEngineCreater());
        // Reads plugin.context, so it must come after the assignment from registrar.context()
        // above.
        plugin.audioManager = (AudioManager) plugin.context.getSystemService(Context.AUDIO_SERVICE);
        plugin.prtcwHandler = new PrtcwHandler(plugin);
        channel.setMethodCallHandler(plugin);
    }


    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        Log.d(TAG, "onMethodCall: " + call.method);
        if (method.equals("getCurrentAudioRouteOutput")) {
            // AudioManager.getDevices exists only from API 23 (M); older systems answer
            // notImplemented.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                if (devices == null) {
                    result.error("-1", "not found", null);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // Only the first reported device is returned; an empty array yields an empty map,
                // not an error. Values are stringified, so an id of 7 becomes "7".
                if (devices.length > 0) {
                    AudioDeviceInfo device = devices[0];
                    Log.d(TAG, "onMethodCall: uid: " + device.getProductName());
                    map.put("uid", String.valueOf(device.getId()));
                    map.put("portType", String.valueOf(device.getType()));
                    map.put("portName", String.valueOf(device.getProductName()));
                }
                result.success(map);
            } else {
                result.notImplemented();
            }
        } else if (method.equals("getCurrentAudioRouteInput")) {
            // Mirrors the output branch, using GET_DEVICES_INPUTS.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
                if (devices == null) {
                    result.error("-1", "not found", null);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                if (devices.length > 0) {
                    AudioDeviceInfo device = devices[0];
                    Log.d(TAG, "onMethodCall: uid: " + device.getProductName());
                    map.put("uid", String.valueOf(device.getId()));
                    map.put("portType", String.valueOf(device.getType()));
                    map.put("portName", String.valueOf(device.getProductName()));
                }
                result.success(map);
            } else {
                result.notImplemented();
            }
        } else if (method.equals("subscribeChannelEvents")) {
            // Answers success at once; the real subscription happens later on the Handler,
            // possibly after several retries.
            subscribeChannelEvents();
            result.success(null);
        } else if (!method.equals("createEngine") && !method.equals("getPlatformVersion") && Engines.engine == null) {
            Log.d(TAG, "Engine is not created yet");
            result.error("-1", "Engine is not created yet", null);
            return;
        } else if (method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (method.equals("createEngine")) {
            List<Object> arguments = (List) call.arguments;
            String appId = (String) arguments.get(0);
            int provider = (Integer) arguments.get(1);
            // Failures inside selectEngine are caught and only printed, so Dart learns of them
            // through the boolean result alone, which is true whenever Engines.engine is non-null
            // after the call.
            try {
                Engines.selectEngine(appId, provider, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.success(Engines.engine == null ? false : true);
        } else if (method.equals("initEngine")) {
            List<Object> arguments = (List) call.arguments;
            String svrUrl = (String) arguments.get(0);
            String role = (String) arguments.get(1);
            // Any role other than "speaker" or "assistant" counts as a listener; a null role
            // throws here.
            boolean isListener = !role.equals("speaker") && !role.equals("assistant");
            boolean isLive = (boolean) arguments.get(2);
            EngineConfig config = new EngineConfig();
            // Worked example: role "listener" with isLive true gives role 1, resolution 1,
            // audioQuality 0 and channelProfile 3. Role "speaker" with isLive false gives 0, 0, 0
            // and 2.
            config.role = !isListener ? 0 : 1;
            config.resolution = !isListener ? 0 : 1;
            config.audioQuality = 0;
            config.channelProfile = isLive ? 3 : 2;
            Engines.engine.initEngine(config);
            result.success(null);
        } else if (method.equals("setRole")) {
            List<Object> arguments = (List) call.arguments;
            int role;
            // Calling equals on the literal tolerates a null first argument, which falls into the
            // listener case.
            if ("speaker".equals(arguments.get(0)) || "assistant".equals(arguments.get(0))) {
                role = 0;
            } else {
                // listener, visitor and anything else
                role = 1;
            }
            Engines.engine.setRole(role);
            result.success(null);
        } else if (method.equals("setRenderMode")) {
            List<Object> arguments = (List) call.arguments;
            String uid = (String) arguments.get(0);
            int mode = (Integer) arguments.get(1);
            Engines.engine.setRenderMode(uid, mode);
            result.success(null);
        } else if (method.equals("removeNativeView")) {
            // Unlike the other calls, this argument is a bare uid string, not a list.
            String uid = (String) call.arguments;
            Engines.engine.releaseVideoView(uid);
            result.success(null);
        } else if (method.equals("muteLocalAudioStream")) {
            boolean mute = (boolean) ((List) call.arguments).get(0);
            Engines.engine.muteLocalAudio(mute);
            result.success(null);
        } else if (method.equals("muteRemoteAudioStream")) {
            List<Object> arguments = (List) call.arguments;
            String uid = (String) arguments.get(0);
            boolean mute = (boolean) arguments.get(1);
            Engines.engine.muteRemoteAudioStream(uid, mute);
            result.success(null);
        } else if (method.equals("muteLocalVideoStream")) {
            boolean mute = (boolean) ((List) call.arguments).get(0);
            Engines.engine.muteLocalVideoStream(mute);
            result.success(null);
        } else if (method.equals("muteRemoteVideoStream")) {
            List<Object> arguments = (List) call.arguments;
            String uid = (String) arguments.get(0);
            boolean mute = (boolean) arguments.get(1);
            Engines.engine.muteRemoteVideoStream(uid, mute);
            result.success(null);
        } else if (method.equals("join")) {
            List<Object> arguments = (List) call.arguments;
            Engines.engine.join((String) arguments.get(0), (String) arguments.get(1),
                    (String) arguments.get(2));
            result.success(null);
        } else if (method.equals("setMirror")) {
            List<Object> arguments = (List) call.arguments;
            String uid = (String) arguments.get(0);
            boolean mirror = (boolean) arguments.get(1);
            Engines.engine.setMirror(uid, mirror);
            result.success(null);
        } else if (method.equals("switchCamera")) {
            // Toggles by asking for the opposite of the engine's current camera facing.
            Engines.engine.switchCamera(!Engines.engine.isFrontCamera());
            result.success(null);
        } else if (method.equals("enableAudio")) {
            // Only the second list element is read; the first is ignored.
            boolean enable = (boolean) ((List) call.arguments).get(1);
            Engines.engine.enableAudio(enable);
            result.success(null);
        } else if (method.equals("enableVideo")) {
            // As in enableAudio, the flag comes from index 1.
            boolean enable = (boolean) ((List) call.arguments).get(1);
            Engines.engine.enableVideo(enable);
            result.success(null);
        } else if (method.equals("releaseEngine")) {
            Engines.releaseEngine();
            result.success(null);
        } else if (method.equals("setRemoteBigStream")) {
            List<Object> arguments = (List) call.arguments;
            String uid = (String) arguments.get(0);
            boolean isBig = (boolean) arguments.get(1);
            // Maps true to stream type 0 and false to 1.
            Engines.engine.setRemoteVideoStreamType(uid, isBig ? 0 : 1);
            result.success(null);
        } else if (method.equals("subscribeVolumeEvents")) {
            // The event handler is reached only through BaseEngine. Without one, the call still
            // reports success, but nothing is subscribed and the flag stays unchanged.
            if (Engines.engine instanceof BaseEngine) {
                BaseEngine engine = (BaseEngine) Engines.engine;
                // ScopeProvider.UNBOUND ties the subscription to no lifecycle, so it lasts until
                // it is removed explicitly.
                engine.getEventHandler().subscribeVolumeStats(ScopeProvider.UNBOUND, volumeStatsListener);
                isVolumeEventsSubscribed = true;
                Log.i(TAG, "onMethodCall: subscribeVolumeStats success");
            } else {
                Log.w(TAG, "onMethodCall: subscribeVolumeStats engine has not been initialized yet");
            }
            result.success(null);
        } else if (method.equals("unsubscribeVolumeEvents")) {
            // Cleared before the removal attempt, so forwarding stops even if the listener cannot
            // be removed below.
            isVolumeEventsSubscribed = false;
            if (Engines.engine instanceof BaseEngine) {
                IEngineEventHandler eventHandler = ((BaseEngine) Engines.engine).getEventHandler();
                // Removal is possible only through IEngineEventHandler2. A plain
                // IEngineEventHandler keeps the listener, which then stays silent because of the
                // cleared flag.
                if (eventHandler instanceof IEngineEventHandler2 && volumeStatsListener != null) {
                    ((IEngineEventHandler2) eventHandler).unsubscribeVolumeStats(volumeStatsListener);
                    Log.i(TAG, "onMethodCall: unsubscribeVolumeEvents success");
                } else {
                    Log.w(TAG, "onMethodCall: unimplemented");
                }
            } else {
                Log.i(TAG, "onMethodCall: unsubscribeVolumeEvents engine has not been initialized yet");
            }
            result.success(null);
        } else if(method.equals("enableVolumeGain")) {
            // accepted but ignored
            result.success(null);
        } else if (method.equals("unsubscribeChannelEvents")) {
            isVolumeEventsSubscribed = false;
            if (Engines.engine instanceof BaseEngine) {
                IEngineEventHandler eventHandler = ((BaseEngine) Engines.engine).getEventHandler();
                // Needs both IEngineEventHandler2 and an existing consumer. The field is nulled
                // only when removal actually happened, so a failed attempt keeps the reference for
                // a later retry.
                if (eventHandler instanceof IEngineEventHandler2 && netStatusConsumer != null) {
                    ((IEngineEventHandler2) eventHandler).unsubscribeNetworkStats(netStatusConsumer);
                    netStatusConsumer = null;
                    Log.i(TAG, "onMethodCall: unsubscribeVolumeEvents success");
                } else {
                    Log.w(TAG, "onMethodCall: unimplemented");
                }
            } else {
                Log.i(TAG, "onMethodCall: unsubscribeVolumeEvents engine has not been initialized yet");
            }
            result.success(null);
        } else if (method.equals("isFrontCamera")) {
            // Reached only past the guard, so the engine is non-null here.
            boolean isFront = Engines.engine.isFrontCamera();
            Log.i(TAG, "isFrontCamera " + isFront);
            result.success(isFront);
        } else {
            result.notImplemented();
        }
    }

    private void subscribeChannelEvents() {
        // Subscription runs on the handler so it can retry later if no engine exists yet.
        prtcwHandler.sendEmptyMessage(PrtcwHandler.MSG_SUBSCRIBE_CHANNEL_EVENTS);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Detaching unhooks the channel and drops pending messages, which ends any retry loop
        // still polling for an engine. The engine and the static creator registrations are left as
        // they are.
        channel.setMethodCallHandler(null);
        if (prtcwHandler != null) {
            prtcwHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The activity callbacks do nothing; no call here depends on an Activity.
     */
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }

    /**
     * Static with a WeakReference, so delayed retry messages queued on the Looper do not keep the
     * plugin reachable.
     */
    private static class PrtcwHandler extends Handler {
        static final int MSG_SUBSCRIBE_CHANNEL_EVENTS = 0;
        private WeakReference<PrtcwPlugin> pluginInstance;

        public PrtcwHandler(PrtcwPlugin instance) {
            pluginInstance = new WeakReference<>(instance);
        }

        /**
         * Returns null once the plugin has been garbage collected.
         */
        private PrtcwPlugin getPlugin() {
            if (pluginInstance != null) {
                return pluginInstance.get();
            } else {
                return null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUBSCRIBE_CHANNEL_EVENTS:
                    PrtcwPlugin instance = getPlugin();
                    if (instance != null) {
                        if (Engines.engine instanceof BaseEngine) {
                            BaseEngine engine = (BaseEngine) Engines.engine;
                            // The consumer is reused across repeated subscriptions, so each
                            // subscribeChannelEvents call passes the same object to
                            // subscribeNetworkStats.
                            if (instance.netStatusConsumer == null) {
                                instance.netStatusConsumer = new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> stringIntegerMap) throws Throwable {
                                        Map<String, Integer> map = new HashMap<>();
                                        // The stats list is positional: index 0 is the quality
                                        // score, 1 rtt, 2 systemCpu, 3 the worse of up and down
                                        // loss. A list shorter than four entries or a
                                        // non-numeric entry throws here.
                                        map.put("rtt", Integer.parseInt(stringIntegerMap.get(1)));
                                        map.put("systemCpu", Integer.parseInt(stringIntegerMap.get(2)));
                                        map.put("upLoss", Integer.parseInt(stringIntegerMap.get(3)));
                                        map.put("downLoss", Integer.parseInt(stringIntegerMap.get(3)));
                                        // Uses the plugin's channel captured through the instance,
                                        // not through the weak reference.
                                        instance.channel.invokeMethod("onChannelStats", map);
                                    }
                                };
                            }
                            // The UNBOUND subscription lasts until unsubscribeChannelEvents
                            // removes it.
                            engine.getEventHandler().subscribeNetworkStats(ScopeProvider.UNBOUND, instance.netStatusConsumer);
                            Log.i(TAG, "handleMessage: netStatusConsumer success");
                        } else {
                            Log.w(TAG, "handleMessage: netStatusConsumer engine has not been initialized yet");
                            // retry until the engine exists
                            sendEmptyMessageDelayed(MSG_SUBSCRIBE_CHANNEL_EVENTS, 1000L);
                        }
                    } else {
                        // No retry is scheduled once the plugin is gone, so the loop stops here.
                        Log.w(TAG, "handleMessage: PrtcwPlugin released");
                    }
                    break;
            }
        }
    }
}
