// Stand-in for net.soulwolf picturelib (not served): result of a pick, as local file paths.
package net.soulwolf.image.picturelib.listener;

import java.util.List;

public interface OnPicturePickListener {
    void onSuccess(List<String> result);

    void onError(Exception e);
}
