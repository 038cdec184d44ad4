/*
 * Player support queries: HBR and FVV status strings plus an HBR flag.
 */
package service.device.player;

public interface PlayerSupportService {

    String getSupportHbrStatus();
    String getSupportFvvStatus();
    boolean supportHbr();
}
