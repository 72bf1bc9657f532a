/*
 * Groups several full-screen ad modules behind the same FullScreenAdModule interface, so callers
 * can treat the group as one ad. Its state comes from the members: the group is enabled if any
 * module is, loaded if it is enabled and any module holds an ad, and setEnabled passes the flag to
 * all modules. On its first run, loadAd connects every module's events to onAdCallback through
 * AdEventRegistry. loadAd then returns early when the group is disabled, empty or already loaded,
 * and otherwise hands the work to the subclass's loadModules. show picks the first loaded module
 * in array order, so array order is the preference order.
 */
package unnamed;

import com.base.exception.NotAException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public abstract class AdUnitGroup implements FullScreenAdModule {
    /**
     * Set by the first loadAd so that initModules, which registers the event observers, runs only
     * once per group.
     */
    public boolean initialised;
    /**
     * Order matters here: loadedIndex and show both scan from index 0 and stop at the first loaded
     * module.
     */
    public final FullScreenAdModule[] modules;
    public final String name;
    public final int priority;
    public final String unitId;

    /** Bound reference to {@link AdUnitGroup#onAdCallback(BusEvent)}, registered for every module. */
    public final class AdCallbackReference extends FunctionReference implements Function1 {
        public AdCallbackReference(AdUnitGroup adUnitGroup) {
            super(1, adUnitGroup);
        }

        /**
         * This is the erased Function1 entry point. It casts the argument to BusEvent, so any
         * other type throws ClassCastException, and it returns Unit as Kotlin function types
         * require.
         */
        @Override
        public Object invoke(Object obj) {
            invoke((BusEvent) obj);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "onAdCallback";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(AdUnitGroup.class);
        }

        @Override
        public final String getSignature() {
            return "onAdCallback(Lx/ipc/BusEvent;)V";
        }

        public final void invoke(BusEvent p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            ((AdUnitGroup) this.receiver).onAdCallback(p1);
        }
    }

    public AdUnitGroup(String name, String unitId, int priority, FullScreenAdModule[] modules) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(unitId, "unitId");
        Intrinsics.checkParameterIsNotNull(modules, "modules");
        this.name = name;
        this.unitId = unitId;
        this.priority = priority;
        this.modules = modules;
    }

    @Override
    public boolean isEnabled() {
        FullScreenAdModule[] moduleArr = this.modules;
        int length = moduleArr.length;
        for (int i = 0; i < length; i++) {
            if (moduleArr[i].isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getUnitId() {
        return this.unitId;
    }

    /**
     * Returns the position of the first loaded module, or -1 when none is loaded or the array is
     * empty; for modules [not loaded, loaded, loaded] it returns 1. Unlike isAdLoaded, it ignores
     * the enabled state.
     */
    public final int loadedIndex() {
        FullScreenAdModule[] moduleArr = this.modules;
        int length = moduleArr.length;
        for (int i = 0; i < length; i++) {
            if (moduleArr[i].isAdLoaded()) {
                String message = "loadedIndex() GET called index = " + i;
                return i;
            }
        }
        return -1;
    }

    public abstract void loadModules();

    public abstract void onAdCallback(BusEvent event);

    /**
     * Registers a new AdCallbackReference for each module, each bound to this group; loadAd guards
     * this call with initialised.
     */
    public void initModules() {
        for (FullScreenAdModule module : this.modules) {
            AdEventRegistry.observe(App.instance, new AdCallbackReference(this)).addSource(module);
        }
    }

    @Override
    public boolean isAdLoaded() {
        // A disabled group reports no ad even if a module has one. Because isEnabled is true when
        // any module is enabled, one enabled module is enough to pass this check.
        if (!isEnabled()) {
            return false;
        }
        for (FullScreenAdModule fullScreenAdModule : this.modules) {
            if (fullScreenAdModule.isAdLoaded()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadAd() {
        String message = "loadAd() called enabled = " + isEnabled() + ", initialised = " + this.initialised
                + ", count = " + this.modules.length;
        new NotAException();
        // Observers are connected before the enabled check, so a group that starts disabled still
        // gets its callbacks registered on the first call.
        if (!this.initialised) {
            this.initialised = true;
            initModules();
        }
        if (!isEnabled()) {
            return;
        }
        boolean emptyModuleList = this.modules.length == 0;
        if (emptyModuleList) {
            String emptyMessage = "loadAd: emptyModuleList = " + emptyModuleList;
            return;
        }
        // Skips loading when any module already holds an ad, so loadModules runs only when nothing
        // is ready to show.
        if (isAdLoaded()) {
            return;
        }
        loadModules();
    }

    @Override
    public void setEnabled(boolean enabled) {
        FullScreenAdModule[] moduleArr = this.modules;
        int length = moduleArr.length;
        for (int i = 0; i < length; i++) {
            moduleArr[i].setEnabled(enabled);
        }
    }

    /**
     * Shows the first loaded module and returns its index, or returns -1 when none is loaded. The
     * enabled state is not consulted, and the module's own show() result is discarded.
     */
    @Override
    public int show() {
        FullScreenAdModule[] moduleArr = this.modules;
        int length = moduleArr.length;
        for (int i = 0; i < length; i++) {
            FullScreenAdModule fullScreenAdModule = moduleArr[i];
            if (fullScreenAdModule.isAdLoaded()) {
                String message = "show() called showing index = " + i;
                fullScreenAdModule.show();
                return i;
            }
        }
        return -1;
    }
}
