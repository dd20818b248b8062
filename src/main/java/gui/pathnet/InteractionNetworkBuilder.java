/*
 * Builds a protein network from phosphorylation sites and per-species data files, doing all of the
 * work in the constructor, so the getters only return results that are already computed. It reads
 * which user proteins are kinases, then turns each distinct substrate/kinase pair from the sites
 * into a kinase-sourced interaction. Next it flags interactions whose second protein recurs, and
 * last it adds protein-protein links between pairs of user proteins found in the experimental or
 * String pair files. The kinase set and substrate/kinase keys built early are reused by the pair
 * loop to type nodes and to skip pairs already covered.
 */
package gui.pathnet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Construct once and then read the results through the getters.
 */
final class InteractionNetworkBuilder {

  /**
   * Kinase-sourced interactions come first, in site order, followed by protein-protein
   * interactions in user-pair order.
   */
  private LinkedList interactions=new LinkedList();
  /**
   * Second proteins from the site interactions plus the number of entries in the user name map.
   */
  private int count;
  /**
   * Tab-separated rows (acc1, name1, acc2, name2, source), written only for protein-protein links,
   * where source is "Exp.", "Exp./String" or "String".
   */
  private ArrayList lines;

  /**
   * Only user accessions that appear in the species kinase file, so a kinase outside the user list
   * never lands here.
   */
  private HashSet kinases=new HashSet();

  InteractionNetworkBuilder(LinkedList sites, ArrayList userAccs,
                            HashMap userAccNameMap, String species,
                            boolean removeStringLinks) {


    // collect the user proteins listed in the species kinase file
    try {
      // If this file is missing, the stack trace is printed and the set stays empty, so every node
      // is then typed as Substrate or Kinase.
      BufferedReader kin_reader=new BufferedReader(new FileReader(PNCFrame.dataPath+species+".kinase"));
      while(kin_reader.ready()) {
        String t=kin_reader.readLine();
        if(userAccs.contains(t)) kinases.add(t);
      }
      kin_reader.close();
    } catch(IOException ioe) {ioe.printStackTrace();}

    // Keys are substrateId + tab + kinaseId, so the order matters: the reverse pair is a different
    // key.
    HashSet track_dups=new HashSet();

    PhosphoSite site;
    InteractionData kinfo;
    PhosphoInteraction interaction;


    // Each site yields one interaction unless its pair was already seen. The substrate becomes
    // InputKinase when it is a user kinase, otherwise Substrate, and the kinase becomes
    // InputKinase or Kinase. The experimental flag is set when the evidence text contains "Exp.",
    // shared starts false and kinaseSourced is true.
    for(Iterator L=sites.iterator(); L.hasNext();) {
      site=(PhosphoSite)L.next();
      kinfo=site.getKind();

      // check for non-redundant kinase/substrate pairs
      if(track_dups.contains(kinfo.getSubstrateId()+'\t'+kinfo.getKinaseId())) continue;

      // node type of the substrate
      if(kinases.contains(kinfo.getSubstrateId())) {
        // node type of the kinase
        if(kinases.contains(kinfo.getKinaseId())) {
          interactions.add(new PhosphoInteraction(kinfo.getSubstrateName(), kinfo.getSubstrateId(), NodeType.InputKinase, kinfo.getKinaseName(), kinfo.getKinaseId(), NodeType.InputKinase, kinfo.getEvidence().contains("Exp."), false, true));
        } else {
          interactions.add(new PhosphoInteraction(kinfo.getSubstrateName(), kinfo.getSubstrateId(), NodeType.InputKinase, kinfo.getKinaseName(), kinfo.getKinaseId(), NodeType.Kinase, kinfo.getEvidence().contains("Exp."), false, true));
        }
      } else {
        // node type of the kinase
        if(kinases.contains(kinfo.getKinaseId())) {
          interactions.add(new PhosphoInteraction(kinfo.getSubstrateName(), kinfo.getSubstrateId(), NodeType.Substrate, kinfo.getKinaseName(), kinfo.getKinaseId(), NodeType.InputKinase, kinfo.getEvidence().contains("Exp."), false, true));
        } else {
          interactions.add(new PhosphoInteraction(kinfo.getSubstrateName(), kinfo.getSubstrateId(), NodeType.Substrate, kinfo.getKinaseName(), kinfo.getKinaseId(), NodeType.Kinase, kinfo.getEvidence().contains("Exp."), false, true));
        }
      }

      // The key is recorded only after the add, so the first site for a pair decides that pair's
      // evidence flag.
      track_dups.add(kinfo.getSubstrateId()+'\t'+kinfo.getKinaseId());

    }

    // find second proteins that occur in more than one interaction
    // calculate maximum possible number of proteins
    HashSet shared_kinases=new HashSet();
    // seen holds every distinct second protein. A protein goes into shared_kinases on its
    // second appearance, and the name map keeps the first name seen.
    HashSet seen=new HashSet();
    HashMap kinase_names_map=new HashMap();
    // For example, second ids K1, K1, K2 give seen = {K1, K2} and shared_kinases = {K1}.
    for(Iterator I=interactions.iterator(); I.hasNext();) {
      interaction=(PhosphoInteraction)I.next();
      String id2=interaction.getId2();
      if(seen.contains(id2)) {
        shared_kinases.add(id2);
      } else {
        seen.add(id2);
        kinase_names_map.put(id2, interaction.getName2());
      }
    }

    // With seen = {K1, K2} and a name map of 5 entries, count is 7. Proteins that are in both sets
    // are counted twice.
    count = seen.size() + userAccNameMap.size(); // maximum possible number of added proteins

    // mark the interactions whose second protein is shared
    for(Iterator I=interactions.iterator(); I.hasNext();) {
      // This pass covers only the site interactions. The protein-protein links added below are
      // built with shared already true.
      interaction=(PhosphoInteraction)I.next();
      String id2=interaction.getId2();
      if(shared_kinases.contains(id2)) interaction.markShared(true);
    }

    // Each set holds "first column + tab + second column" for every file line. Lookups try both
    // orders, so each file is treated as undirected.
    HashSet exp_predictions=new HashSet();
    HashSet str_predictions=new HashSet();
    // load the species protein-protein pairs from the .eppi and .sppi files
    try {
      BufferedReader ppi_reader=new BufferedReader(new FileReader(PNCFrame.dataPath+species+".eppi"));
      while(ppi_reader.ready()) {
        String t=ppi_reader.readLine();
        // A line with no tab leaves parse with one element, so parse[1] throws, which is not an
        // IOException.
        String[] parse=t.split("\t");
        exp_predictions.add(parse[0]+'\t'+parse[1]);
      }
      ppi_reader.close();
      ppi_reader=new BufferedReader(new FileReader(PNCFrame.dataPath+species+".sppi"));
      while(ppi_reader.ready()) {
        String t=ppi_reader.readLine();
        String[] parse=t.split("\t");
        str_predictions.add(parse[0]+'\t'+parse[1]);
      }
      ppi_reader.close();
    } catch(IOException ioe) {ioe.printStackTrace();}

    // Built fresh here, so it holds only the protein-protein rows from the loop below.
    lines=new ArrayList();

    // check every pair of user proteins
    int userProteinCount=userAccs.size();
    // Only pairs with j > i are visited, so each unordered pair is checked once. For example, [A,
    // B, C] gives (A,B), (A,C) and (B,C).
    for(int i=0;i<userProteinCount;i++) {
      String acc1=(String)userAccs.get(i);
      for(int j=i+1;j<userProteinCount;j++) {
        String acc2=(String)userAccs.get(j);
        // Equal accessions can meet here only when the user list has duplicates.
        if(acc1.equals(acc2)) continue; // no self-interactions allowed
        // Both orders are checked because the keys above are substrate-then-kinase.
        if(track_dups.contains(acc1 + '\t' + acc2) || track_dups.contains(acc2 + '\t' + acc1)) continue; // ignore kinase-substrate relationships caught earlier
        // Experimental pairs are never dropped by removeStringLinks. Names come from the user map
        // and are null for an accession that has no entry.
        if(exp_predictions.contains(acc1+'\t'+acc2) || exp_predictions.contains(acc2+'\t'+acc1)) {
          String name1=(String)userAccNameMap.get(acc1);
          String name2=(String)userAccNameMap.get(acc2);

          if(kinases.contains(acc1)) {
            if(kinases.contains(acc2)) {
              // K - K
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.InputKinase, name2, acc2, NodeType.InputKinase, true, true, false));
            } else {
              // K - S
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.InputKinase, name2, acc2, NodeType.Substrate, true, true, false));
            }
          } else {
            if(kinases.contains(acc2)) {
              // S - K
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.Substrate, name2, acc2, NodeType.InputKinase, true, true, false));
            } else {
              // S - S
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.Substrate, name2, acc2, NodeType.Substrate, true, true, false));
            }
          }

          // The source column becomes "Exp./String" when the pair is also in the String file.
          if(str_predictions.contains(acc1+'\t'+acc2) || str_predictions.contains(acc2+'\t'+acc1)) lines.add(acc1+'\t'+name1+'\t'+acc2+'\t'+name2+"\tExp./String");
          else lines.add(acc1+'\t'+name1+'\t'+acc2+'\t'+name2+"\tExp.");
        } else if(str_predictions.contains(acc1+'\t'+acc2) || str_predictions.contains(acc2+'\t'+acc1)) {
          // With removeStringLinks set, a pair backed only by String data is skipped entirely: it
          // gets no interaction and no line.
          if(removeStringLinks) continue;
          String name1=(String)userAccNameMap.get(acc1);
          String name2=(String)userAccNameMap.get(acc2);

          if(kinases.contains(acc1)) {
            if(kinases.contains(acc2)) {
              // K - K
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.InputKinase, name2, acc2, NodeType.InputKinase, false, true, false));
            } else {
              // K - S
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.InputKinase, name2, acc2, NodeType.Substrate, false, true, false));
            }
          } else {
            if(kinases.contains(acc2)) {
              // S - K
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.Substrate, name2, acc2, NodeType.InputKinase, false, true, false));
            } else {
              // S - S
              interactions.add(new PhosphoInteraction(name1, acc1, NodeType.Substrate, name2, acc2, NodeType.Substrate, false, true, false));
            }
          }

          lines.add(acc1+'\t'+name1+'\t'+acc2+'\t'+name2+"\tString");
        }
      }
    }
  }

  /**
   * Returns the builder's own list, so changes by the caller affect later calls.
   */
  final LinkedList getInteractions() {
    return this.interactions;
  }

  final ArrayList getLines() {
    return this.lines;
  }

  /**
   * This is an upper bound used for sizing, not the number of distinct nodes.
   */
  final int getCount() {
    return this.count;
  }
}
