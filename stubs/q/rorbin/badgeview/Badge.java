// Stand-in for BadgeView (q.rorbin:badgeview, not served): the members the app calls.
package q.rorbin.badgeview;

public interface Badge {
    /** 0 hides the badge, -1 shows a dot, a positive number shows that number. */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);
}
