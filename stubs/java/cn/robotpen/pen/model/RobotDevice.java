// Stand-in for the RobotPen SDK's RobotDevice (the pen SDK is a device SDK, not on Maven Central): a pen, its paper size and battery.
package cn.robotpen.pen.model;

public class RobotDevice {
    private final String name;
    private final String address;
    private final float width;
    private final float height;
    private final int battery;

    public RobotDevice(String name, String address, float width, float height, int battery) {
        this.name = name;
        this.address = address;
        this.width = width;
        this.height = height;
        this.battery = battery;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Battery level in percent. */
    public int getBattery() {
        return battery;
    }
}
