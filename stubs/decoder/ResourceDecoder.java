// Stand-in for Glide's ResourceDecoder: says whether it takes a source, and decodes it into a resource.
package decoder;

import java.io.IOException;

import resource.Resource;

public interface ResourceDecoder {
    boolean canHandle(Object source, ResponseCallback options) throws IOException;

    Resource decode(Object source, int width, int height, ResponseCallback options) throws IOException;
}
