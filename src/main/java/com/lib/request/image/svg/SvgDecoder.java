/*
 * Parses an input stream into an AndroidSVG document for Glide and, when the request gives a
 * concrete size, sets that size as the document's width and height before wrapping it as a
 * resource.
 */
package com.lib.request.image.svg;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public final Resource<SVG> decode(InputStream is, int width, int height, Options options) throws IOException {
        // SVGParseException parse failures come out as IOException.
        try {
            SVG document = SVG.getFromInputStream(is);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so for that value the document
            // keeps the width from its own markup; the height check below works the same way.
            if (width != Integer.MIN_VALUE) {
                document.setDocumentWidth((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                document.setDocumentHeight((float) height);
            }
            return new SimpleResource<>(document);
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    /**
     * Accepts every stream, so every source offered here reaches decode().
     */
    @Override
    public final boolean handles(InputStream is, Options options) {
        return true;
    }
}
