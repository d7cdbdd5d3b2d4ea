/*
 * Builds a short list of NotificationUIModel entries with preset icons and decrypted package,
 * title and text strings, each stamped with a random time shortly before now.
 * NotificationHelper.query uses this list when its table yields nothing.
 */
package com.briretra.safe.db;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.model.NotificationUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NotificationRandom {
    public static List<NotificationUIModel> randomList() {
        List<NotificationUIModel> list = new ArrayList<>();

        // One Random instance drives all six timestamps.
        Random random = new Random();

        NotificationUIModel model1 = new NotificationUIModel();
        model1.setIcon(R.drawable.notification_usb);
        model1.setPkg(StringFog.decrypt(""));
        model1.setTitle(StringFog.decrypt(""));
        model1.setText(StringFog.decrypt(""));
        // nextInt(597) gives 0 to 596, and adding 3 gives 3 to 599 seconds. Multiplying by 1000
        // converts that to milliseconds, so the time falls between 3 s and 599 s before now. For
        // example, a draw of 97 gives 100 s, which is 100000 ms earlier. The product stays within
        // int range because it is at most 599000.
        model1.setTime(System.currentTimeMillis() - (random.nextInt(600 - 3) + 3) * 1000);
        list.add(model1);

        NotificationUIModel model2 = new NotificationUIModel();
        model2.setIcon(R.drawable.notification_battery);
        model2.setPkg(StringFog.decrypt(""));
        model2.setTitle(StringFog.decrypt(""));
        model2.setText(StringFog.decrypt(""));
        model2.setTime(System.currentTimeMillis() - (random.nextInt(600 - 3) + 3) * 1000);
        list.add(model2);

        NotificationUIModel model3 = new NotificationUIModel();
        model3.setIcon(R.drawable.notification_browser);
        model3.setPkg(StringFog.decrypt(""));
        model3.setTitle(StringFog.decrypt(""));
        model3.setText(StringFog.decrypt(""));
        model3.setTime(System.currentTimeMillis() - (random.nextInt(600 - 3) + 3) * 1000);
        list.add(model3);

        NotificationUIModel model11 = new NotificationUIModel();
        model11.setIcon(R.drawable.notification_usb);
        model11.setPkg(StringFog.decrypt(""));
        model11.setTitle(StringFog.decrypt(""));
        model11.setText(StringFog.decrypt(""));
        model11.setTime(System.currentTimeMillis() - (random.nextInt(600 - 3) + 3) * 1000);
        list.add(model11);

        NotificationUIModel model12 = new NotificationUIModel();
        model12.setIcon(R.drawable.notification_appstore);
        model12.setPkg(StringFog.decrypt(""));
        model12.setTitle(StringFog.decrypt(""));
        model12.setText(StringFog.decrypt(""));
        model12.setTime(System.currentTimeMillis() - (random.nextInt(600 - 3) + 3) * 1000);
        list.add(model12);

        NotificationUIModel model13 = new NotificationUIModel();
        model13.setIcon(R.drawable.notification_battery);
        model13.setPkg(StringFog.decrypt(""));
        model13.setTitle(StringFog.decrypt(""));
        model13.setText(StringFog.decrypt(""));
        model13.setTime(System.currentTimeMillis() - (random.nextInt(600 - 3) + 3) * 1000);
        list.add(model13);

        // Three removals at random indexes take the six entries down to three. The size checks
        // always pass here because the list starts with six entries. Each pick uses a fresh
        // Random.
        if (list.size() > 0) {
            list.remove(new Random().nextInt(list.size()));
        }

        if (list.size() > 0) {
            list.remove(new Random().nextInt(list.size()));
        }

        if (list.size() > 0) {
            list.remove(new Random().nextInt(list.size()));
        }

        // The returned list holds three entries in insertion order, and NotificationHelper.query
        // sorts them by time.
        return list;
    }
}
