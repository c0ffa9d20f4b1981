// Stand-in for Agora RTC 3.x MediaIO (Agora 3.x is not on Maven Central): the buffer and pixel formats AgoraEngine picks.
package io.agora.rtc.mediaio;

public interface MediaIO {
    enum BufferType { BYTE_BUFFER, BYTE_ARRAY, TEXTURE }

    enum PixelFormat { I420, NV21, RGBA, TEXTURE_2D, TEXTURE_OES }
}
