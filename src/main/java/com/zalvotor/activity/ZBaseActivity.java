/*
 * Base activity that reports resume and pause to StatsHelper, keeps its own destroyed flag for
 * isDestroyed before API 17, and offers toast helpers. After each state save it reads the
 * framework activity's mFragments field by reflection and calls noteStateNotSaved on it. The
 * field's value and the method are cached after the first successful lookup, so later saves skip
 * the search.
 */
package com.zalvotor.activity;

import android.StatsHelper;
import android.Reflection;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ZBaseActivity extends AppCompatActivity {

    /**
     * Simple names that end the superclass walk in noteFragmentStateNotSaved.
     */
    private static final String[] activityClassNames = new String[]{"Activity", "FragmentActivity"};
    private Method notifyStateNotSavedMethod;
    private Object fragmentManager;
    private boolean destroyed;

    static {
        // Enables AppCompat's vector-from-resources support once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Set before super so the flag already reads true while teardown runs.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsHelper.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the fragment manager is marked not-saved once the save itself is
        // done.
        noteFragmentStateNotSaved();
    }

    private void noteFragmentStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        // Any reflection failure is ignored and leaves the state save unaffected.
        try {
            if (notifyStateNotSavedMethod != null && fragmentManager != null) {
                notifyStateNotSavedMethod.invoke(fragmentManager);
                return;
            }

            // Walks up from the subclass to the first class named Activity or FragmentActivity. If
            // none is found the walk reaches null, and the resulting exception is swallowed below.
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!activityClassNames[0].equals(cls.getSimpleName())
                    && !activityClassNames[1].equals(cls.getSimpleName()));
            Field field = Reflection.findField(cls, "mFragments");
            // Nothing is cached when the field is missing, so the lookup repeats on the next save.
            if (field == null) {
                return;
            }
            fragmentManager = field.get(this);
            notifyStateNotSavedMethod = Reflection.findMethod(fragmentManager, "noteStateNotSaved");
            if (notifyStateNotSavedMethod != null) {
                notifyStateNotSavedMethod.invoke(fragmentManager);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    @TargetApi(17)
    public boolean isDestroyed() {
        // API 17 and later defer to the framework; earlier versions use the flag set in onDestroy.
        if (Build.VERSION.SDK_INT >= 17) {
            return super.isDestroyed();
        }
        return destroyed;
    }

    protected Context getContext() {
        return ZBaseActivity.this;
    }

    public void showShortToast(final String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(final String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

}
