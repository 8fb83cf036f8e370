// Stand-in for Minecraft's PacketCodec (intermediary class_9139). The stand-in server only receives payloads
// from clients, so a codec here decodes; the encoder is kept for the client side it does not run.
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V> {
    static <B, V> class_9139<B, V> method_56431(V value) {
        return buf -> value;
    }

    static <B, V> class_9139<B, V> method_56438(class_9143<B, V> encoder, class_9141<B, V> decoder) {
        return decoder::decode;
    }
}
