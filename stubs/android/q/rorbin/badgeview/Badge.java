// Stand-in for BadgeView (q.rorbin.badgeview): only the members supei calls, plus the number's getter.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeNumber(int number);

    int getBadgeNumber();
}
