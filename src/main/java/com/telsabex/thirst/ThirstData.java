package com.telsabex.thirst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;

/**
 * Stores each player's thirst as a single number in "<player>.txt" inside the given folder.
 */
public class ThirstData {

    

    /**
     * create the directory necessary for storing thirst data
     *
     * @param Folder
     * @return 1 = created, 2 = already exists
     */
    int createFolders(File Folder) {
        if (!Folder.exists()) {
            // The result of mkdir is ignored, so 1 means creation was attempted; only the last
            // path level is created.
            Folder.mkdir();
            return 1;
        } else {
            return 2;

        }
    }

    /**
     * save players thirst to plain text file
     *
     * @param Folder
     * @param player
     * @param thirst
     * @return false when writing failed
     */
    boolean saveToFile(File Folder, String player, String thirst) {
        // A null or empty value is stored as full thirst, "100".
        if (thirst == null || thirst.equals("")) {
            thirst = "100";
        }
        // Returns true without writing, so callers cannot tell a skipped save from a successful
        // one.
        if (Folder == null || player == null) {
            Bukkit.getLogger().info("Player corrupt skipping save");
            return true;
        }
        BufferedWriter writer = null;
        try {
            String path = Folder + File.separator + player + ".txt";
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter truncates the file, so after a successful write it holds only the latest
            // value.
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(thirst);
            writer.flush();
            return true;
        } catch (IOException ex) {
            Logger.getLogger(ThirstData.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // Close the writer regardless of what happens...
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(ThirstData.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return false;
    }

    /**
     * load players thirst from plain text file
     *
     * @param Folder
     * @param player
     * @return thirst level
     */
    int returnThirst(File Folder, String player) {
        int i = 0;
        try (BufferedReader br = new BufferedReader(new FileReader(Folder + File.separator + player + ".txt"))) {
            i = Integer.parseInt(br.readLine());
        } catch (IOException | NumberFormatException ex) {
            // A missing, unreadable, empty or non-numeric file counts as full thirst.
            i = 100;
        }
        return i;
    }
}
