/*
 * Base fragment for screens. A reflective factory builds it with an argument bundle, and onCreate
 * caches those arguments and creates an HTTP helper bound to the host activity for subclasses.
 */
package com.bellerix.yplan.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

public class BaseFragment extends Fragment {

    protected Bundle arguments;
    public HttpUtilsForYPlan httpUtils;

    /**
     * The class needs an accessible no-argument constructor; when instantiation throws, the trace
     * is printed and fragment stays null when setArguments is called.
     */
    public static <T extends Fragment> T createFragment(Class fragmentClass, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        fragment.setArguments(bundle);

        return (T) fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.arguments = this.getArguments();
        // onCreate runs after the fragment is attached, so getActivity() returns the host here.
        this.httpUtils = new HttpUtilsForYPlan(this.getActivity());
    }
}
