/*
 * Declares the activity methods a component needs, with the same signatures as
 * AppCompatActivity's, so component code calls them through this interface rather than holding the
 * activity. getComponentContext gives the Context to use. release, which has no activity
 * counterpart, ends the link.
 */
package unnamed;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * What a component reaches of the activity that holds it.
 */
public interface ComponentContext {

    <T extends View> T findViewById(int id);

    String getString(int id);

    String getString(int id, Object... args);

    void setContentView(int layoutId);

    void setTitle(int titleId);

    void setTitle(CharSequence title);

    void startActivity(Intent intent);

    ActionBar getSupportActionBar();

    void setSupportActionBar(Toolbar toolbar);

    Context getComponentContext();

    View getCurrentFocus();

    Intent getIntent();

    MenuInflater getMenuInflater();

    Resources getResources();

    LoaderManager getLoaderManager();

    FragmentManager getSupportFragmentManager();

    CharSequence getTitle();

    Window getWindow();

    boolean isFinishing();

    /**
     * Returns Object, so callers cast to the manager they asked for, as with
     * Context.getSystemService.
     */
    Object getSystemService(String name);

    /**
     * Drops the activity's hold on its component.
     */
    void release();
}
