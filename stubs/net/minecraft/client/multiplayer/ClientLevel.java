// Stand-in for the world the client is in; the mod only asks whether there is one.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
