// Stand-in for GSYVideoPlayer's ExoPlayer2 player manager (native video player): only its class is handed to PlayerFactory.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
