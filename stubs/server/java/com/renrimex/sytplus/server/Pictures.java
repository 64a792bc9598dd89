package com.renrimex.sytplus.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

/** PNG pictures the server draws with java.awt (headless): the picture code and advert pictures. */
final class Pictures {
    private Pictures() {
    }

    /** The picture code: its characters, each tilted a little, over noise lines. */
    static byte[] code(String text, int width, int height) {
        Random random = Store.RANDOM;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(240, 240, 235));
            g.fillRect(0, 0, width, height);
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 8; i++) {
                g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
                g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
            }
            int step = width / (text.length() + 1);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(height * 2 / 3, step * 3 / 2))));
            FontMetrics metrics = g.getFontMetrics();
            int baseline = (height + metrics.getAscent() - metrics.getDescent()) / 2;
            for (int i = 0; i < text.length(); i++) {
                g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
                double angle = (random.nextDouble() - 0.5) * 0.5;
                int x = step / 2 + i * step + step / 4;
                g.rotate(angle, x, baseline);
                g.drawString(String.valueOf(text.charAt(i)), x, baseline);
                g.rotate(-angle, x, baseline);
            }
        } finally {
            g.dispose();
        }
        return png(image);
    }

    /** An advert picture: a colour band with the name written on it (when the fonts can show it). */
    static byte[] banner(String name, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int hue = name == null ? 0 : name.hashCode();
            Color from = Color.getHSBColor((hue & 0xff) / 255f, 0.55f, 0.85f);
            g.setPaint(new GradientPaint(0, 0, from, width, height, from.darker()));
            g.fillRect(0, 0, width, height);
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, height / 4);
            if (name != null && font.canDisplayUpTo(name) == -1) {
                g.setFont(font);
                g.setColor(Color.WHITE);
                FontMetrics metrics = g.getFontMetrics();
                g.drawString(name, (width - metrics.stringWidth(name)) / 2,
                        (height + metrics.getAscent() - metrics.getDescent()) / 2);
            }
        } finally {
            g.dispose();
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
