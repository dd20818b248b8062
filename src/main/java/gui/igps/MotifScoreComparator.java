/*
 * Orders PredictedSite rows by score, lowest first; equal scores compare as 0, so Collections.sort
 * keeps their earlier order.
 */
package gui.igps;

import gui.PredictedSite;

import java.util.Comparator;

final class MotifScoreComparator implements Comparator {

    public final int compare(Object o1, Object o2) {
        double delta = ((PredictedSite) o1).getScore() - ((PredictedSite) o2).getScore();
        if (delta < 0) {
            return -1;
        } else if (delta > 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
