package com.melrivan.teluguvideostatus.utils;

import android.view.animation.Interpolator;

/* This class used to provide bouncing effect between two points for animation */
public class BounceInterpolator implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 10;

    public BounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * Damped cosine: starts at 0 (1 - e^0·cos 0), oscillates around 1 and settles as
     * e^(-t/amplitude) decays.
     */
    public float getInterpolation(float time) {
        // Larger amplitude slows the decay; larger frequency gives more bounces per unit of time.
        return (float)(-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
