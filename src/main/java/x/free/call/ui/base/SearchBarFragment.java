/*
 * Search bar fragment that feeds typed text into a ContactSearchViewModel shared across the
 * activity. Each text change sets the query and shows the cancel button only while the text is
 * non-empty, and focus changes are passed to the view model as well. The cancel button clears the
 * text, which runs the same watcher path, and then dispatches an app-wide event. Views come from
 * SearchBarFragment_ViewBinding and exist only once the view is created.
 */
package x.free.call.ui.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import unnamed.App;
import unnamed.BaseFragment;
import unnamed.ContactSearchViewModel;
import androidx.lifecycle.ViewModelProviders;

public class SearchBarFragment extends BaseFragment {

    public EditText mSearchInput;

    public View mSearchCancel;

    public CharSequence hintText;
    public TextWatcher textWatcher;
    public ContactSearchViewModel viewModel;

    public SearchBarFragment() {
        screenName = "n/a";
    }

    public static void setCancelVisible(SearchBarFragment self, boolean visible) {
        self.updateCancelVisibility(visible);
    }

    /**
     * The string is resolved now, but it is only applied in onActivityCreated, so calling this
     * after that point leaves the shown hint unchanged.
     */
    public void setHintResId(int resId) {
        hintText = App.instance.getString(resId);
    }

    public void clearSearch() {
        mSearchInput.setText("");
    }

    public void focusSearch() {
        mSearchInput.requestFocus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSearchInput.getLayoutParams();

        // Because the view model is scoped to the activity, the other fragments of that activity
        // get the same instance and see the query.
        viewModel = ViewModelProviders.of(getActivity()).get(ContactSearchViewModel.class);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the field sets the query to an empty string.
                viewModel.setQuery(String.valueOf(s));

                setCancelVisible(SearchBarFragment.this, s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mSearchInput.addTextChangedListener(textWatcher);

        if(hintText != null){
            mSearchInput.setHint(hintText);
        }

        mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    viewModel.setFocused(Boolean.valueOf(true));
                }
                else{
                    viewModel.setFocused(Boolean.valueOf(false));
                }
            }
        });
    }

    public void onCancelClick() {
        // Clearing the text triggers the watcher, which sets the empty query and hides cancel
        // before the event is dispatched.
        clearSearch();

        App.instance.dispatch(934734011, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492981, container, false);
    }

    public final void updateCancelVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space, so the input does not change width
        // while typing; the visibility is set only when it differs.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;

        if (mSearchCancel.getVisibility() != visibility) {
            mSearchCancel.setVisibility(visibility);
        }
    }

    @Override
    public void refresh() {
    }
}
