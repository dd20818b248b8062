/*
 * Finds kinase phosphorylation sites on a protein, keeping only kinases whose listed partners are
 * recorded as interacting with that protein. The constructor loads the species FASTA records, gene
 * names, interaction pairs and kinase groups, and builds a MotifScorer for each kinase.
 * predictSequence locates the protein by BLAST, predictPattern by a wildcard peptide and
 * predictMotif by a motif regex. All three then walk each kinase's partners, label the interaction
 * support, take a cutoff from the level, score peptides and keep rows at or above the cutoff. The
 * cutoff field is shared and reassigned by all three methods.
 */
package gui.igps;

import gui.AppConfig;
import gui.PredictedSite;
import gui.PredictionGroup;
import gui.export.SequenceWindows;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.FastaReader;
import pub.FastaRecord;
import pub.MotifScorer;
import pub.MotifSite;
import pub.MotifSiteFinder;
import pub.ProteinEntry;
import pub.ResidueWindowExtractor;

final class KinasePredictor {

    /**
     * One scorer per kinase, keyed by the DatabaseEntry objects of the kinases list; the predict
     * methods look scorers up with those same objects.
     */
    private HashMap scorers;
    private LinkedList kinases;
    /**
     * Directory of the .eppi, .sppi and .groupkinase files; the FASTA records and gene-name map
     * are read from the relative "data/" path instead.
     */
    private final String dataDir = iGPSFrame.dataDir;
    private String species;
    /**
     * FASTA records of the species; predictPattern and predictMotif scan them in list order and
     * stop at the first record that matches.
     */
    private LinkedList sequences;
    /**
     * Maps a protein id to its gene name; an id missing from the map gives null, which is passed
     * into the rows and groups as is.
     */
    private HashMap geneNames;
    /**
     * One of "High", "Medium", "Low" or "All", turned into a kinase cutoff inside each predict
     * method.
     */
    private String level;
    /**
     * Rewritten before each scoring pass; if level matches none of the four names the previous
     * value stays, which is 0.0 before any assignment.
     */
    private double cutoff;
    /**
     * Only "Exp." and "Exp./String" produce a support label; with any other value every label
     * stays empty and no rows are made.
     */
    private String interaction;
    /**
     * Tab-joined id pairs from the .eppi file; lookups try both orders, so the direction of a pair
     * in the file does not matter.
     */
    private HashSet expPairs;
    /**
     * Tab-joined id pairs from the .sppi file, looked up in both orders like expPairs.
     */
    private HashSet stringPairs;
    /**
     * Kinase id to the raw second column of the .groupkinase file; a kinase without an entry is
     * skipped by every predict method.
     */
    private HashMap kinaseGroups;

    /**
     * Every file is read here, before any predict call, so the predict methods themselves open no
     * files; the FASTA and gene-name files come first, then the interaction files, then one scorer
     * per kinase.
     */
    KinasePredictor(String level, LinkedList kinases, String species, String interaction) {
        this.level = level;
        this.interaction = interaction;
        scorers = new HashMap();
        this.species = species;
        this.kinases = kinases;
        sequences = new FastaReader(new File("data/" + species + ".ppi.fas")).readAll();
        // readMap is static; the no-argument instance only serves this call.
        ResultWriter reader = new ResultWriter();
        geneNames = reader.readMap("data/" + species + ".genename.map");
        // Fills expPairs, stringPairs and kinaseGroups; a missing file leaves its set or map empty
        // rather than failing the constructor.
        loadInteractions();
        for (Iterator it = kinases.iterator(); it.hasNext();) {
            DatabaseEntry kinase = (DatabaseEntry) it.next();
            // The windows found for this kinase and the matrix loaded below are combined into the
            // MotifScorer that the predict methods call through averageScore.
            MotifSiteFinder finder = new MotifSiteFinder(kinase.getResidues(), 16, kinase.getLeft(),
                    kinase.getRight(), "/gui/igps/PhosphoPeptide.txt");
            LinkedList windows = finder.findSites(kinase.getName());
            // The resource path uses the kinase id with '-' turned into '_'; for id "A-B" and
            // matrix name "m" the path is /gui/gps2/matrix/A_B/m.matrix.
            String matrixFile = "/gui/gps2/matrix/" + kinase.getId().replace('-', '_') + "/" + kinase.getMatrixName() + ".matrix";
            int[][] matrix = AppConfig.loadMatrix(matrixFile);
            MotifScorer scorer = new MotifScorer(windows, matrix);
            scorers.put(kinase, scorer);
        }
    }

    /**
     * Each of the three files is read in its own try block, so an IOException in one, such as a
     * missing file, prints a trace and leaves that collection empty while the others still load.
     * Every line needs at least two tab-separated fields; a shorter line throws an unchecked
     * exception that is not caught here.
     */
    private void loadInteractions() {
        expPairs = new HashSet();
        stringPairs = new HashSet();
        kinaseGroups = new HashMap();
        try (BufferedReader reader = new BufferedReader(new FileReader(dataDir + species + ".eppi"))) {
            String line;
            String pairId;
            String[] parts;
            while (reader.ready()) {
                line = reader.readLine().trim();
                parts = line.split("\t");
                // For the line "P1\tP2\t0.9" the key is "P1\tP2"; columns after the second are
                // dropped.
                pairId = parts[0] + "\t" + parts[1];
                expPairs.add(pairId);
            }//while
        }//try
        catch (IOException e) {
            e.printStackTrace();
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(dataDir + species + ".sppi"))) {
            String line;
            String pairId;
            String[] parts;
            while (reader.ready()) {
                line = reader.readLine().trim();
                parts = line.split("\t");
                pairId = parts[0] + "\t" + parts[1];
                stringPairs.add(pairId);
            }//while
        }//try
        catch (IOException e) {
            e.printStackTrace();
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(dataDir + species + ".groupkinase"))) {
            String line;
            StringTokenizer st;
            String groupId, groupMembers;
            while (reader.ready()) {
                line = reader.readLine().trim();
                // StringTokenizer skips empty fields, so repeated tabs do not shift the columns; a
                // line with a single token throws NoSuchElementException.
                st = new StringTokenizer(line, "\t");
                groupId = st.nextToken();
                groupMembers = st.nextToken();
                // A repeated kinase id keeps the members from its last line.
                kinaseGroups.put(groupId, groupMembers);
            }//while
        }//try
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when BLAST finds no hit; otherwise the hit id stands for the protein in the
     * pair and gene-name lookups. Every window of the query around the kinase's residues is
     * scored, so one site can yield a row for each supported partner of the kinase. The returned
     * group may hold no rows.
     */
    final PredictionGroup predictSequence(FastaRecord record) {
        LinkedList legalRows = new LinkedList();
        String protein = record.getSequence();
        FastaRecord hit = BlastSearch.runBlast(protein, species);
        if (hit == null) {
            return null;
        }
        String databaseId = hit.getId();
        String line = "";
        String[] parts = null;
        double score = 0.0;
        for (Iterator it = kinases.iterator(); it.hasNext();) {
            DatabaseEntry kinase = (DatabaseEntry) it.next();
            String kinaseId = kinase.getId();
            // the group lists the partner ids of the kinase, separated by ';'
            if ((line = (String) kinaseGroups.get(kinaseId)) == null) {
                continue;
            }

            // A trailing ';' adds no empty id, since String.split drops trailing empty strings:
            // "A;B;" gives two ids.
            parts = line.split(";");
            int count = parts.length;
            for (int i = 0; i < count; i++) {
                String pid = parts[i];
                String supp = "";
                // Under "Exp." an experimental pair is required and String support only upgrades
                // the label; under "Exp./String" either kind is enough. A pair found only in
                // stringPairs gets "String" in the second mode and no label in the first.
                if (interaction.equals("Exp.")) {// Experiments
                    if (((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId)))
                            && ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId)))) {
                        supp = "Exp.&String";
                    } else if ((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId))) {
                        supp = "Exp.";
                    }
                } else if (interaction.equals("Exp./String")) {// Experiments or String
                    if (((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId)))
                            && ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId)))) {
                        supp = "Exp.&String";
                    } else if ((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId))) {
                        supp = "Exp.";
                    } else if ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId))) {
                        supp = "String";
                    }
                }

                // Partners without a label are skipped, so no cutoff is set and no window scored
                // for them.
                if (!supp.equals("")) {
                    if (level.equals("High")) {
                        cutoff = kinase.getHighCutoff();
                    } else if (level.equals("Medium")) {
                        cutoff = kinase.getMediumCutoff();
                    } else if (level.equals("Low")) {
                        cutoff = kinase.getLowCutoff();
                    } else if (level.equals("All")) {
                        cutoff = 0.0;
                    }
                    MotifScorer scorer = (MotifScorer) scorers.get(kinase);
                    // The windows are cut from the query protein again for each supported partner,
                    // from the same arguments each time.
                    LinkedList windows = new ResidueWindowExtractor(protein, kinase.getResidues(), kinase.getLeft(), kinase.getRight()).getWindows();
                    for (Iterator wit = windows.iterator(); wit.hasNext();) {
                        MotifSite site = (MotifSite) wit.next();
                        // ATM and ATR only score sites followed by Q
                        if (kinase.getName().equals("ATM") || kinase.getName().equals("ATR")) {
                            // The central residue sits at index getLeft(), so getLeft()+1 is the
                            // residue after it; with getLeft() of 7 the check reads index 8.
                            if (site.getSequence().charAt(kinase.getLeft() + 1) == 'Q') {
                                score = scorer.averageScore(site.getSequence());
                            } else {
                                score = 0.0;
                            }
                        } else {
                            score = scorer.averageScore(site.getSequence());
                        }

                        // The test is inclusive: with level "All" the cutoff is 0.0, so any score
                        // not below zero is kept, including the 0.0 given to ATM or ATR sites
                        // without Q.
                        if (score >= cutoff) {
                            String peptide = site.getSequence();
                            String site_residue = String.valueOf(peptide.charAt(kinase.getLeft()));
                            // The row carries the partner id and its gene name; the kinase appears
                            // only through getId().
                            PredictedSite row = new PredictedSite(site.getPosition(), site_residue,
                                    peptide, pid, (String) geneNames.get(pid),
                                    supp, kinase.getId(), score, cutoff);
                            legalRows.add(row);
                        }
                    }//for

                    // The whole list is re-sorted after each partner, ascending by score, so the
                    // lowest scores come first.
                    Collections.sort(legalRows, new ProteinScoreComparator());
                }//if
            }//for
        }//for
        // The header and sequence come from the query record, while the id and gene name come from
        // the BLAST hit.
        return new PredictionGroup(record.getHeader(), protein, databaseId, (String) geneNames.get(databaseId), legalRows);
    }

    /**
     * Takes the site's peptide window (flank arguments 7 and 7) and searches the species records
     * for it as a regex. Only the first record containing a match is used, and null is returned
     * when none matches. Scoring uses the query window, not the matched record's residues; the
     * record only supplies the id for the interaction and gene-name lookups.
     */
    final PredictionGroup predictPattern(ProteinEntry site) {
        String peptide = site.getWindow(7, 7);
        LinkedList legalRows = new LinkedList();
        // Each '*' becomes a class of any capital letter or '*': "K*S" turns into "K[A-Z*]S",
        // which matches "KAS", "KZS" or "K*S".
        String pattern = peptide.replaceAll("[*]", "[A-Z*]");
        double score;
        Pattern p = Pattern.compile(pattern);
        for (Iterator vit = sequences.iterator(); vit.hasNext();) {
            FastaRecord record = (FastaRecord) vit.next();
            Matcher m = p.matcher(record.getSequence());
            if (m.find()) {
                String databaseId = record.getId();
                String line = "";
                String pid = "";
                String[] parts = null;
                for (Iterator it = kinases.iterator(); it.hasNext();) {
                    DatabaseEntry kinase = (DatabaseEntry) it.next();
                    String kinaseId = kinase.getId();
                    if ((line = (String) kinaseGroups.get(kinaseId)) == null) {
                        continue;
                    }

                    parts = line.split(";");
                    int count = parts.length;
                    for (int i = 0; i < count; i++) {
                        pid = parts[i];
                        String supp = "";
                        if (interaction.equals("Exp.")) {// Experiments
                            if (((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId)))
                                    && ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId)))) {
                                supp = "Exp.&String";
                            } else if ((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId))) {
                                supp = "Exp.";
                            }
                        } else if (interaction.equals("Exp./String")) {// Experiments or String
                            if (((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId)))
                                    && ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId)))) {
                                supp = "Exp.&String";
                            } else if ((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId))) {
                                supp = "Exp.";
                            } else if ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId))) {
                                supp = "String";
                            }
                        }

                        if (!supp.equals("")) {
                            if (level.equals("High")) {
                                cutoff = kinase.getHighCutoff();
                            } else if (level.equals("Medium")) {
                                cutoff = kinase.getMediumCutoff();
                            } else if (level.equals("Low")) {
                                cutoff = kinase.getLowCutoff();
                            } else if (level.equals("All")) {
                                cutoff = 0.0;
                            } else {
                                System.out.println("Threshold Error!");
                            }
                            MotifScorer scorer = (MotifScorer) scorers.get(kinase);
                            // ATM and ATR only score sites followed by Q
                            if (kinase.getName().equals("ATM") || kinase.getName().equals("ATR")) {
                                // Reads the residue after the centre of the query window, the same
                                // index rule as in predictSequence.
                                if (peptide.charAt(kinase.getLeft() + 1) == 'Q') {
                                    score = scorer.averageScore(peptide);
                                } else {
                                    score = 0.0;
                                }
                            } else {
                                score = scorer.averageScore(peptide);
                            }

                            if (score >= cutoff) {
                                String site_residue = String.valueOf(peptide.charAt(kinase.getLeft()));
                                PredictedSite row = new PredictedSite(site.getPosition(), site_residue,
                                        peptide, pid, (String) geneNames.get(pid),
                                        supp, kinase.getId(), score, cutoff);
                                legalRows.add(row);
                            }
                            // Re-sorted ascending by score after each partner, as in
                            // predictSequence.
                            Collections.sort(legalRows, new SiteScoreComparator());
                        }//if
                    }//for
                }//for
                // Returning here means the remaining records are never searched.
                return new PredictionGroup(">" + site.getAccession(), site.getSequence(), databaseId, (String) geneNames.get(databaseId), legalRows);
            }//if
        }//for
        return null;
    }

    /**
     * Removes every lowercase 'p' from the motif and searches the records for it as a regex. At
     * the first matching record the site index is the match start plus the motif's site offset,
     * and the window around that index is cut from the matched protein and scored. A match at
     * index 120 with getPosition() of 3 puts the site at 123, the position stored in each row.
     */
    final PredictionGroup predictMotif(SiteWindow siteWindow) {
        LinkedList legalRows = new LinkedList();
        String peptide;
        // For "RKpSP" the pattern becomes "RKSP".
        String pattern = siteWindow.getSequence().replaceAll("p", "");
        double score;
        Pattern p = Pattern.compile(pattern);
        for (Iterator vit = sequences.iterator(); vit.hasNext();) {
            FastaRecord peptideRecord = (FastaRecord) vit.next();
            String currentProtein = peptideRecord.getSequence();
            Matcher m = p.matcher(currentProtein);
            if (m.find()) {
                String databaseId = peptideRecord.getId();
                // m.start() is the 0-based index where the first match begins in this record.
                int bingo_position = m.start();
                // Unlike predictPattern, the scored peptide comes from the matched protein, not
                // from the query.
                peptide = SequenceWindows.extractWindow(currentProtein, bingo_position + siteWindow.getPosition(), 7, 7);
                String line = "";
                String pid = "";
                String[] parts = null;
                for (Iterator it = kinases.iterator(); it.hasNext();) {
                    DatabaseEntry kinase = (DatabaseEntry) it.next();
                    String kinaseId = kinase.getId();
                    if ((line = (String) kinaseGroups.get(kinaseId)) == null) {
                        continue;
                    }

                    parts = line.split(";");
                    int count = parts.length;
                    for (int i = 0; i < count; i++) {
                        pid = parts[i];
                        String supp = "";
                        if (interaction.equals("Exp.")) {// Experiments
                            if (((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId)))
                                    && ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId)))) {
                                supp = "Exp.&String";
                            } else if ((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId))) {
                                supp = "Exp.";
                            }
                        } else if (interaction.equals("Exp./String")) {// Experiments or String
                            if (((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId)))
                                    && ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId)))) {
                                supp = "Exp.&String";
                            } else if ((expPairs.contains(databaseId + "\t" + pid)) || (expPairs.contains(pid + "\t" + databaseId))) {
                                supp = "Exp.";
                            } else if ((stringPairs.contains(databaseId + "\t" + pid)) || (stringPairs.contains(pid + "\t" + databaseId))) {
                                supp = "String";
                            }
                        }

                        if (!supp.equals("")) {
                            if (level.equals("High")) {
                                cutoff = kinase.getHighCutoff();
                            } else if (level.equals("Medium")) {
                                cutoff = kinase.getMediumCutoff();
                            } else if (level.equals("Low")) {
                                cutoff = kinase.getLowCutoff();
                            } else if (level.equals("All")) {
                                cutoff = 0.0;
                            } else {
                                System.out.println("Threshold Error!");
                            }
                            MotifScorer scorer = (MotifScorer) scorers.get(kinase);
                            // ATM and ATR only score sites followed by Q
                            if (kinase.getName().equals("ATM") || kinase.getName().equals("ATR")) {
                                if (peptide.charAt(kinase.getLeft() + 1) == 'Q') {
                                    score = scorer.averageScore(peptide);
                                } else {
                                    score = 0.0;
                                }
                            } else {
                                score = scorer.averageScore(peptide);
                            }

                            if (score >= cutoff) {
                                String site_residue = String.valueOf(peptide.charAt(kinase.getLeft()));
                                PredictedSite row = new PredictedSite(bingo_position + siteWindow.getPosition(), site_residue,
                                        peptide, pid, (String) geneNames.get(pid),
                                        supp, kinase.getId(), score, cutoff);
                                legalRows.add(row);
                            }
                            // Re-sorted ascending by score after each partner.
                            Collections.sort(legalRows, new MotifScoreComparator());
                        }//if
                    }//for
                }//for
                // The header is ">" plus the motif as given, with its 'p' marks; the sequence is
                // the whole matched protein.
                return new PredictionGroup(">" + siteWindow.getSequence(), currentProtein, databaseId, (String) geneNames.get(databaseId), legalRows);
            }//if
        }//for
        // No record contains the motif.
        return null;
    }
}
