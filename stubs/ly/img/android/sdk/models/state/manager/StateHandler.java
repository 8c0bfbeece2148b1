// Stand-in for the photo editor SDK class StateHandler: holds the models of one editor session,
// binds them, and dispatches their events to the generated $..._EventAccessor classes.
package ly.img.android.sdk.models.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ly.img.android.events.$EventSet;
import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.ui.activities.ImgLyContext;

public class StateHandler implements SettingsHolderInterface {

    public static class StateHandlerNotFoundException extends Exception {
        public StateHandlerNotFoundException(String message) {
            super(message);
        }
    }

    private static final Map<String, Integer> EVENT_IDS = new HashMap<>();
    private static final Map<String, EventCall> CALLS = new HashMap<>();
    private static final Map<String, Class<?>> CALL_TYPES = new HashMap<>();
    private static final Set<Class<?>> NO_ACCESSOR = Collections.synchronizedSet(new HashSet<Class<?>>());
    private static int eventCount;

    static {
        for (Field field : $EventSet.class.getDeclaredFields()) {
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    int id = field.getInt(null);
                    EVENT_IDS.put(field.getName(), id);
                    eventCount = Math.max(eventCount, id + 1);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    private final SettingsList settingsList;
    private final Map<Class<?>, Settings> states = new LinkedHashMap<>();
    private final Map<Class<?>, $EventSet> accessors = new LinkedHashMap<>();
    private final boolean[] initStates = new boolean[eventCount];

    public StateHandler(SettingsList settingsList) {
        this.settingsList = settingsList;
    }

    public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
        while (context != null) {
            if (context instanceof ImgLyContext) {
                return ((ImgLyContext) context).getStateHandler();
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        throw new StateHandlerNotFoundException("No StateHandler found in the view context.");
    }

    @Override
    public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
        return bind(settingsList.getSettingsModel(settingsClass));
    }

    /** Models named *State live only in this handler; all others come from the SettingsList. */
    public synchronized <T extends Settings> T getStateModel(Class<T> stateClass) {
        if (settingsList.hasModel(stateClass) || !stateClass.getSimpleName().endsWith("State")) {
            return getSettingsModel(stateClass);
        }
        Settings state = states.get(stateClass);
        if (state == null) {
            try {
                Constructor<T> constructor = stateClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                state = constructor.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Can't create state model " + stateClass.getName(), e);
            }
            state.setHolder(this);
            states.put(stateClass, state);
        }
        return bind(stateClass.cast(state));
    }

    private <T extends Settings> T bind(T model) {
        if (!model.isBound()) {
            model.onBind(this);
            registerSettingsEventListener(model);
        }
        return model;
    }

    public synchronized void registerSettingsEventListener(Object listener) {
        $EventSet accessor = getAccessor(listener.getClass());
        if (accessor != null) {
            accessor.add(listener);
        }
    }

    public synchronized void unregisterSettingsEventListener(Object listener) {
        $EventSet accessor = getAccessor(listener.getClass());
        if (accessor != null) {
            accessor.remove(listener);
        }
    }

    private $EventSet getAccessor(Class<?> listenerClass) {
        for (Class<?> type = listenerClass; type != null && type != Object.class; type = type.getSuperclass()) {
            $EventSet accessor = accessors.get(type);
            if (accessor != null) {
                return accessor;
            }
            if (NO_ACCESSOR.contains(type)) {
                continue;
            }
            String name = (type.getPackage() == null ? "" : type.getPackage().getName() + ".")
                    + "$" + type.getSimpleName() + "_EventAccessor";
            try {
                accessor = ($EventSet) Class.forName(name, true, type.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                NO_ACCESSOR.add(type);
                continue;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            accessor.setHandler(this, initStates);
            accessors.put(type, accessor);
            return accessor;
        }
        return null;
    }

    /** Marks the event as fired and calls every accessor that implements its event interface. */
    void notifyPropertyChanged(Enum<?> event) {
        String name = event.getDeclaringClass().getEnclosingClass().getSimpleName() + "_" + event.name();
        Integer id = EVENT_IDS.get(name);
        if (id != null) {
            initStates[id] = true;
        }
        final List<$EventSet> targets;
        synchronized (this) {
            targets = new ArrayList<>(accessors.values());
        }
        final EventCall direct = call(name);
        final EventCall mainThread = call(name + "_MainThread");
        final Class<?> directType = CALL_TYPES.get(name);
        final Class<?> mainThreadType = CALL_TYPES.get(name + "_MainThread");
        for (final $EventSet accessor : targets) {
            if (direct != null && directType.isInstance(accessor)) {
                direct.call(accessor);
            }
            if (mainThread != null && mainThreadType.isInstance(accessor)) {
                ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                    @Override
                    public void run() {
                        mainThread.call(accessor);
                    }
                });
            }
        }
    }

    private static synchronized EventCall call(String name) {
        if (!CALLS.containsKey(name)) {
            EventCall call = null;
            try {
                Class<?> type = Class.forName("ly.img.android.events.$EventCall_" + name);
                call = (EventCall) type.getField("CALL_INTERFACE").get(null);
                CALL_TYPES.put(name, type);
            } catch (ClassNotFoundException ignored) {
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            CALLS.put(name, call);
        }
        return CALLS.get(name);
    }
}
