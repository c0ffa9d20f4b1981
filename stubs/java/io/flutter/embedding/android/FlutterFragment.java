// Stand-in for Flutter's FlutterFragment (Flutter embedding is not on Maven Central): shows an empty surface bound to a cached engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    protected static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";
    protected static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private final String engineId;
        private RenderMode renderMode = RenderMode.surface;
        private boolean destroyEngineWithFragment = false;

        protected CachedEngineFragmentBuilder(Class<? extends FlutterFragment> subclass, String engineId) {
            this.fragmentClass = subclass;
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public CachedEngineFragmentBuilder destroyEngineWithFragment(boolean destroy) {
            this.destroyEngineWithFragment = destroy;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_CACHED_ENGINE_ID, engineId);
                args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
                args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, destroyEngineWithFragment);
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(FlutterFragment.class, engineId);
    }

    public String getCachedEngineId() {
        return getArguments() == null ? null : getArguments().getString(ARG_CACHED_ENGINE_ID);
    }

    public FlutterEngine getFlutterEngine() {
        return FlutterEngineCache.getInstance().get(getCachedEngineId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FlutterEngine engine = getFlutterEngine();
        // When the cached engine is missing, this stub carries on quietly and throws only later in
        // onCreateView, while Flutter's FlutterFragment already throws this IllegalStateException
        // while attaching.
        if (engine != null) engine.getActivityControlSurface().attachToActivity(requireActivity());
    }

    @Override
    public void onDetach() {
        FlutterEngine engine = getFlutterEngine();
        if (engine != null) engine.getActivityControlSurface().detachFromActivity();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getFlutterEngine() == null) {
            throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + getCachedEngineId() + "'");
        }
        return new FrameLayout(requireContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is destroyed here in onDestroy, after onDetach, while Flutter's
        // FlutterFragment destroys an engine marked destroyEngineWithFragment in onDetach.
        if (getArguments() != null && getArguments().getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT)) {
            FlutterEngine engine = getFlutterEngine();
            if (engine != null) engine.destroy();
        }
    }
}
