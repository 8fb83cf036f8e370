// Stand-in for Fabric API's PacketSender (nothing is sent to clients in the stand-in).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
