// Stand-in for the RobotPen SDK's DeviceEntity (the pen SDK is a device SDK, not on Maven Central): a pen seen by a scan.
package cn.robotpen.model.entity;

public class DeviceEntity {
    private final String name;
    private final String address;

    public DeviceEntity(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
