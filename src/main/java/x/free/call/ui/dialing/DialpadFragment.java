/*
 * Builds the keypad in code and keeps the typed text in step with the activity-scoped
 * CallSearchViewModel, so the dial string outlives the fragment's view and is seen by others that
 * share the view model. onCreateView must run before onViewCreated, which reads digits. Both call
 * and onBackPressed read the field's current text.
 */
package x.free.call.ui.dialing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import unnamed.App;
import unnamed.CallSearchViewModel;

import x.free.call.R;

/**
 * The dialpad: its keys type the number, which it shares as the activity's dial string, and its
 * call key hands the number on. In mode 1, the dial screen's, the call key posts 934734006 with
 * the number; in mode 0 it opens the dial screen with the number.
 */
public class DialpadFragment extends Fragment {

    /**
     * Null until onCreateView runs, which is why onBackPressed checks it.
     */
    public EditText digits;

    public CallSearchViewModel viewModel;

    /**
     * The mode is kept in the arguments so it survives the fragment being recreated; call reads it
     * back with requireArguments.
     */
    public static DialpadFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        DialpadFragment fragment = new DialpadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialpad, container, false);
        digits = view.findViewById(R.id.digits);
        GridLayout keys = view.findViewById(R.id.dialpad_keys);
        // Keys are added in this order and fill the grid in that order. Each lambda captures its
        // own key, so the tenth button appends "*".
        for (char key : "123456789*0#".toCharArray()) {
            Button button = new Button(getContext());
            button.setText(String.valueOf(key));
            button.setOnClickListener(v -> digits.append(String.valueOf(key)));
            keys.addView(button);
        }
        view.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            // Removes only the last character; on an empty field the button does nothing.
            int length = digits.length();
            if (length > 0) digits.getText().delete(length - 1, length);
        });
        view.findViewById(R.id.btn_call).setOnClickListener(v -> call());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so every fragment of that activity gets this same instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(CallSearchViewModel.class);
        // The dial string and the typed text follow each other; equal texts end the exchange.
        viewModel.getQuery().observe(getViewLifecycleOwner(), query -> {
            String text = query == null ? "" : query;
            if (!text.equals(digits.getText().toString())) digits.setText(text);
        });
        digits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the write when the text already equals the query, as happens after the
                // observer has set it. Typing 5 after "12" gives "125", which differs from the
                // query and is written.
                if (!s.toString().equals(viewModel.getQuery().getValue())) viewModel.setDialString(s.toString());
            }
        });
    }

    /**
     * An empty number is not handed on.
     */
    private void call() {
        String number = digits.getText().toString();
        if (number.isEmpty()) return;
        if (requireArguments().getInt("mode") == 1) {
            App.instance.dispatch(934734006, number);
        } else {
            DialActivity.startWithNumber(requireContext(), number, null);
        }
    }

    /**
     * Back clears a typed number and is taken; with nothing typed it is left to the screen.
     */
    public boolean onBackPressed() {
        if (digits == null || digits.length() == 0) return false;
        // Clearing goes through the dial string rather than through the field.
        viewModel.setDialString("");
        return true;
    }
}
