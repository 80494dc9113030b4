package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.GoogleMapHandle;
import unnamed.MapHolder;

/**
 * Stand-in for the Play-services SupportMapFragment (support-library Fragment): its view is a
 * plain FrameLayout and its map the renderer stand-in GoogleMapHandle, created with the view and
 * handed to the callbacks waiting in the holder a.
 */
public class SupportMapFragment extends Fragment {
    public final MapHolder a = new MapHolder();
    private GoogleMapHandle map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        if (map == null) {
            map = new GoogleMapHandle(view);
            a.bind(map);
        }
        return view;
    }

    /** The map stand-in, null until the view is created. */
    public GoogleMapHandle getMap() {
        return map;
    }
}
