/*
 * Base for objects that carry part of a screen's behaviour on behalf of a ComponentContext host.
 * The final helpers forward straight to the host held in component: views, strings, title,
 * intents, action bar, managers, window and services. The overridable lifecycle and input hooks do
 * nothing by default, so a subclass overrides only the hooks it needs. Un-overridden hooks still
 * return fixed answers: true from onTouchEvent, onOptionsItemSelected and onCreateOptionsMenu, and
 * false from dispatchTouchEvent, isHandled and shouldHandleBack. The host is fixed at
 * construction, so a delegate stays tied to one component for its whole life.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.app.LoaderManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public abstract class ActivityDelegate {

    /**
     * Every forwarding helper calls into this host; it is checked non-null in the constructor and
     * never reassigned.
     */
    public final ComponentContext component;

    public ActivityDelegate(ComponentContext component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.component = component;
    }

    /**
     * The generic return lets callers assign the found view to the View subtype they expect
     * without writing a cast.
     */
    public final <TView extends View> TView findView(int id) {
        return this.component.findViewById(id);
    }

    public final String getStringById(int id) {
        return this.component.getString(id);
    }

    public final void setContentLayout(int layoutId) {
        this.component.setContentView(layoutId);
    }

    public void onCreate(Bundle bundle) {
    }

    public void onRestoreInstanceState(Bundle bundle) {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public final void setTitleById(int titleId) {
        this.component.setTitle(titleId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * By default only the null check runs, so a null fragment throws before any subclass logic
     * that calls super.
     */
    public void onAttachFragment(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
    }

    public void onNewIntent(Intent intent) {
    }

    public void onTrimMemory(int level) {
    }

    /**
     * The default treats every touch as consumed; a null event throws at the check.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        return true;
    }

    public void onRestart() {
    }

    /**
     * Sees every touch before the activity dispatches it; true stops it there.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * The varargs are copied into a fresh array with Arrays.copyOf before being passed on as
     * format arguments, so the host never receives the caller's array.
     */
    public final String getStringFormatted(int id, Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        return this.component.getString(id, Arrays.copyOf(args, args.length));
    }

    public final void startIntent(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        this.component.startActivity(intent);
    }

    public final ActionBar getSupportActionBar() {
        return this.component.getSupportActionBar();
    }

    public boolean isHandled() {
        return false;
    }

    /**
     * This overload with a PersistableBundle is a separate hook; overriding one onCreate leaves
     * the other at its empty default.
     */
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public boolean shouldHandleBack() {
        return false;
    }

    public final Context getContextValue() {
        return this.component.getComponentContext();
    }

    public final View getCurrentFocusView() {
        return this.component.getCurrentFocus();
    }

    public final Intent getIntentValue() {
        return this.component.getIntent();
    }

    public final MenuInflater getMenuInflaterValue() {
        return this.component.getMenuInflater();
    }

    public final Resources getResourcesValue() {
        return this.component.getResources();
    }

    public final LoaderManager getLoaderManager() {
        return this.component.getLoaderManager();
    }

    public final FragmentManager getFragmentManager() {
        return this.component.getSupportFragmentManager();
    }

    public final CharSequence getTitleValue() {
        return this.component.getTitle();
    }

    public final Window getWindowValue() {
        return this.component.getWindow();
    }

    public final boolean isFinishingValue() {
        return this.component.isFinishing();
    }

    public final void setTitle(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "title");
        this.component.setTitle(charSequence);
    }

    /**
     * Both menu hooks return true unless a subclass overrides them.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return true;
    }

    public final Object getSystemService(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        return this.component.getSystemService(name);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onPostResume() {
    }

    public void onResume() {
    }

    /**
     * Unlike the other lifecycle hooks, the default body is not empty: it calls release on the
     * host, so an override that skips super also skips that release.
     */
    public void onRelease() {
        this.component.release();
    }

    /**
     * The toolbar becomes the host's support action bar, which getSupportActionBar then reaches
     * through the same host.
     */
    public final void setToolbar(Toolbar toolbar) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        this.component.setSupportActionBar(toolbar);
    }

    /**
     * Both arrays are checked non-null even though the default body ignores them, so a null from a
     * caller throws here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Returns the given context unchanged; a subclass overrides this to substitute a wrapped
     * context.
     */
    public Context wrapContext(Context context) {
        return context;
    }
}
